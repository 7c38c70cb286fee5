/*
 * Binds the shared toolbar's back control and title inside an included root; every toolbar screen
 * sets its title and back click through this.
 */
package com.renreria.arabickeyboard.databinding

import android.view.View
import android.widget.TextView
import com.renreria.arabickeyboard.R

class LayoutToolbarBinding private constructor(val root: View, val imgBack: TextView, val txtName: TextView) {
    companion object {
        fun bind(view: View) = LayoutToolbarBinding(
            view,
            view.findViewById(R.id.imgBack),
            view.findViewById(R.id.txtName),
        )
    }
}
