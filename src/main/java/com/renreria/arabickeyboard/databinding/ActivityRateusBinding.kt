/*
 * Binds the rate layout's toolbar include and the button that RateusActivity wires to opening the
 * store page.
 */
package com.renreria.arabickeyboard.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.renreria.arabickeyboard.R

class ActivityRateusBinding private constructor(
    val root: View,
    val constToolbar: LayoutToolbarBinding,
    val btnRateNow: Button,
) {
    companion object {
        /**
         * Inflated without a parent, so the layout params come when the activity sets it as
         * content.
         */
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_rateus, null, false))

        fun bind(view: View) = ActivityRateusBinding(
            view,
            LayoutToolbarBinding.bind(view.findViewById(R.id.constToolbar)),
            view.findViewById(R.id.btnRateNow),
        )
    }
}
