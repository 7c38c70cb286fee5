/*
 * Binds the home layout: six entry buttons, a shimmer and frame pair for the native ad, and two
 * included layouts whose roots go to their own bindings. Every lookup runs once in bind, right
 * after the layout is inflated.
 */
package com.renreria.arabickeyboard.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.renreria.arabickeyboard.R

class ActivityHomeBinding private constructor(
    val root: View,
    val constToolbar: LayoutToolbarBinding,
    val cardThemes: Button,
    val cardTest: Button,
    val cardPreferences: Button,
    val cardTell: Button,
    val cardRateUs: Button,
    val cardPrivacy: Button,
    val shimmerDash: FrameLayout,
    val frameDash: FrameLayout,
    val bannerAdView: LayoutBannerBinding,
) {
    companion object {
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_home, null, false))

        fun bind(view: View) = ActivityHomeBinding(
            view,
            LayoutToolbarBinding.bind(view.findViewById(R.id.constToolbar)),
            view.findViewById(R.id.cardThemes),
            view.findViewById(R.id.cardTest),
            view.findViewById(R.id.cardPreferences),
            view.findViewById(R.id.cardTell),
            view.findViewById(R.id.cardRateUs),
            view.findViewById(R.id.cardPrivacy),
            view.findViewById(R.id.shimmerDash),
            view.findViewById(R.id.frameDash),
            LayoutBannerBinding.bind(view.findViewById(R.id.bannerAdView)),
        )
    }
}
