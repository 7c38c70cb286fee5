/*
 * Binds the settings layout: the toolbar include and the two switches that SettingsKeyboardScreen
 * ties to the "sound" and "vibrate" preferences.
 */
package com.renreria.arabickeyboard.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Switch
import com.renreria.arabickeyboard.R

class ActivitySettingsBinding private constructor(
    val root: View,
    val constToolbar: LayoutToolbarBinding,
    val switchSound: Switch,
    val switchVibrate: Switch,
) {
    companion object {
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_settings, null, false))

        fun bind(view: View) = ActivitySettingsBinding(
            view,
            LayoutToolbarBinding.bind(view.findViewById(R.id.constToolbar)),
            view.findViewById(R.id.switchSound),
            view.findViewById(R.id.switchVibrate),
        )
    }
}
