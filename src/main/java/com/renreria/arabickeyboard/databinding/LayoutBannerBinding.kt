/*
 * Wraps a banner include whose root must itself be a FrameLayout; otherwise the cast throws.
 */
package com.renreria.arabickeyboard.databinding

import android.view.View
import android.widget.FrameLayout

class LayoutBannerBinding private constructor(val root: View, val adViewBanner: FrameLayout) {
    companion object {
        fun bind(view: View) = LayoutBannerBinding(view, view as FrameLayout)
    }
}
