/*
 * Binds the privacy layout, whose only looked-up part is the included toolbar, handed to
 * LayoutToolbarBinding through its root.
 */
package com.renreria.arabickeyboard.databinding

import android.view.LayoutInflater
import android.view.View
import com.renreria.arabickeyboard.R

class ActivityPrivacyBinding private constructor(val root: View, val constToolbar: LayoutToolbarBinding) {
    companion object {
        /**
         * Inflated without a parent; PrivacyScreen attaches the root.
         */
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_privacy, null, false))

        fun bind(view: View) = ActivityPrivacyBinding(
            view,
            LayoutToolbarBinding.bind(view.findViewById(R.id.constToolbar)),
        )
    }
}
