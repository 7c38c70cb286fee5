/*
 * Runs the keyboard as an input method: the key view is built once from the Arabic key layout, the
 * theme picture is set each time an editor gains the keyboard, and onKey handles every press.
 * Preferences are read on each call, so changes from the settings and themes screens apply without
 * restarting the service.
 */
package com.renreria.arabickeyboard.simpleapp

import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.media.AudioManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.renreria.arabickeyboard.R

/** The Arabic keyboard: its look follows the saved "theme", and key presses the "sound" and "vibrate" settings. */
class ArabicKeyboardService : InputMethodService(), KeyboardView.OnKeyboardActionListener {
    private lateinit var keyboardView: KeyboardView
    /**
     * A getter, so each use asks for the default preferences again instead of keeping one.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(this)

    override fun onCreateInputView(): View {
        keyboardView = KeyboardView(this, null)
        keyboardView.keyboard = Keyboard(this, R.xml.keyboard_arabic)
        keyboardView.setOnKeyboardActionListener(this)
        return keyboardView
    }

    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        // Theme i shows the picture of row i of the themes list.
        keyboardView.setBackgroundResource(THEME_PICTURES[prefs.getInt("theme", 0)])
    }

    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        if (prefs.getBoolean("sound", false)) {
            (getSystemService(AUDIO_SERVICE) as AudioManager).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD)
        }
        if (prefs.getBoolean("vibrate", false)) {
            (getSystemService(VIBRATOR_SERVICE) as Vibrator)
                .vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
        }
        // With no bound editor there is nothing to edit, so only the feedback runs.
        val input = currentInputConnection ?: return
        // Any other code is taken as one character: code 65, for example, commits "A".
        when (primaryCode) {
            // Deletes one character before the cursor and none after.
            Keyboard.KEYCODE_DELETE -> input.deleteSurroundingText(1, 0)
            // Sent as Enter key down and up events rather than committed as text, so the editor
            // applies its own Enter action.
            KEY_ENTER -> sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER)
            else -> input.commitText(primaryCode.toChar().toString(), 1)
        }
    }

    /**
     * Only onKey has work; the other listener callbacks are required by the interface and left
     * empty.
     */
    override fun onPress(primaryCode: Int) {}
    override fun onRelease(primaryCode: Int) {}
    override fun onText(text: CharSequence?) {}
    override fun swipeLeft() {}
    override fun swipeRight() {}
    override fun swipeDown() {}
    override fun swipeUp() {}

    private companion object {
        const val KEY_ENTER = 10
        /**
         * Indexed by the saved theme, so it needs one entry per themes-list row, 14 in all, and
         * the saved index must stay in 0 to 13.
         */
        val THEME_PICTURES = intArrayOf(
            R.drawable.k12, R.drawable.k2, R.drawable.k3, R.drawable.k4, R.drawable.k5, R.drawable.k6, R.drawable.k7,
            R.drawable.k8, R.drawable.k9, R.drawable.k10, R.drawable.k11, R.drawable.k1, R.drawable.k13, R.drawable.k14,
        )
    }
}
