/*
 * Looks up the exit layout's two buttons by id once, so ExitScreenActivity reads them as fields.
 */
package com.renreria.arabickeyboard.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.renreria.arabickeyboard.R

class ActivityExitBinding private constructor(val root: View, val btnYes: Button, val btnNo: Button) {
    companion object {
        /**
         * Inflated with no parent; setContentView attaches the root.
         */
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_exit, null, false))

        fun bind(view: View) = ActivityExitBinding(view, view.findViewById(R.id.btnYes), view.findViewById(R.id.btnNo))
    }
}
