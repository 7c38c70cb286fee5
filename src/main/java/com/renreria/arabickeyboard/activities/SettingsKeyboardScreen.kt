/*
 * Ties two switches to boolean entries in the default shared preferences, the same store
 * ArabicKeyboardService reads on each key press.
 */
package com.renreria.arabickeyboard.activities

import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import com.renreria.arabickeyboard.R
import com.renreria.arabickeyboard.databinding.ActivitySettingsBinding
import com.renreria.arabickeyboard.extensions.setSafeOnClickListener

/** The keyboard's own settings: "sound" and "vibrate" on key press, read by the keyboard. */
class SettingsKeyboardScreen : AppCompatActivity() {
    lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.constToolbar.txtName.text = getString(R.string.preferences)
        binding.constToolbar.imgBack.setSafeOnClickListener { onBackPressed() }
        bindSwitch(binding.switchSound, "sound")
        bindSwitch(binding.switchVibrate, "vibrate")
    }

    /**
     * Reads and writes use one key, so the switch and the keyboard see one value; a key never
     * written reads as false, so both switches start off.
     */
    private fun bindSwitch(switch: Switch, key: String) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Set before the listener exists, so restoring the stored state writes nothing back.
        switch.isChecked = prefs.getBoolean(key, false)
        switch.setOnCheckedChangeListener { _, checked -> prefs.edit().putBoolean(key, checked).apply() }
    }
}
