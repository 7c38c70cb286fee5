/*
 * Drives the keyboard service end to end under Robolectric: a test activity supplies an edit
 * field, the service is created and bound to that field's input connection, and simulated key
 * codes are checked against the text that lands in the field. The service reads the default shared
 * preferences, so each preference write must come before the step that is meant to see it.
 */
package com.renreria.arabickeyboard

import android.inputmethodservice.Keyboard
import android.os.Vibrator
import android.preference.PreferenceManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.renreria.arabickeyboard.activities.TestKeyboardScreen
import com.renreria.arabickeyboard.simpleapp.ArabicKeyboardService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

@RunWith(RobolectricTestRunner::class)
class KeyboardTest {
    @Test
    fun keysTypeIntoTheFieldWithTheSavedThemeAndVibration() {
        val field = Robolectric.buildActivity(TestKeyboardScreen::class.java).setup().windowFocusChanged(true).get().binding.edtTest
        PreferenceManager.getDefaultSharedPreferences(field.context).edit().putInt("theme", 11).apply()
        val service = Robolectric.buildService(ArabicKeyboardService::class.java).create().get()
        val view = service.onCreateInputView()
        val info = EditorInfo()
        val connection = field.onCreateInputConnection(info)
        // doStartInput is not public API, so it is called by reflection; it hands the service this
        // field's connection and editor info before onStartInputView runs.
        ReflectionHelpers.callInstanceMethod<Any>(
            service, "doStartInput",
            from(InputConnection::class.java, connection), from(EditorInfo::class.java, info), from(Boolean::class.java, false)
        )
        service.onStartInputView(info, false)
        assertEquals(R.drawable.k1, shadowOf(view.background).createdFromResId)

        val vibrator = shadowOf(service.getSystemService(Vibrator::class.java))
        "كتب".forEach { service.onKey(it.code, null) }
        // No vibrate key has been saved yet, so these three letter keys must not vibrate.
        assertFalse(vibrator.isVibrating)
        PreferenceManager.getDefaultSharedPreferences(field.context).edit().putBoolean("vibrate", true).apply()
        // The flag is written after input has started, and the test still expects vibration on
        // this key, so the service must read it per key rather than once at start.
        service.onKey(' '.code, null)
        assertTrue(vibrator.isVibrating)
        service.onKey('ا'.code, null)
        service.onKey(Keyboard.KEYCODE_DELETE, null)
        service.onKey(10, null)
        idle()
        // Trace: ك, ت, ب and a space are committed, ا is added and then deleted, and key code 10
        // adds a newline, giving "كتب \n".
        assertEquals("كتب \n", field.text.toString())
    }
}
