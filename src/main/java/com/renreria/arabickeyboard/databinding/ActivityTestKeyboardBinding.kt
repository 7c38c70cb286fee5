/*
 * Binds the test-keyboard layout: the toolbar include and the text field that TestKeyboardScreen
 * focuses so the keyboard can be tried.
 */
package com.renreria.arabickeyboard.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.renreria.arabickeyboard.R

class ActivityTestKeyboardBinding private constructor(
    val root: View,
    val constToolbar: LayoutToolbarBinding,
    val edtTest: EditText,
) {
    companion object {
        /**
         * Inflated without a parent; the screen attaches the root with setContentView.
         */
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_test_keyboard, null, false))

        fun bind(view: View) = ActivityTestKeyboardBinding(
            view,
            LayoutToolbarBinding.bind(view.findViewById(R.id.constToolbar)),
            view.findViewById(R.id.edtTest),
        )
    }
}
