/*
 * Binds the splash layout: the start button, two text views, a rounded progress bar from an
 * outside library, and the banner include.
 */
package com.renreria.arabickeyboard.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.renreria.arabickeyboard.R

class ActivitySplashBinding private constructor(
    val root: View,
    val btnLetsGo: Button,
    val loading: TextView,
    val txtActionStart: TextView,
    val progressBar: RoundCornerProgressBar,
    val bannerAdView: LayoutBannerBinding,
) {
    companion object {
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_splash, null, false))

        fun bind(view: View) = ActivitySplashBinding(
            view,
            view.findViewById(R.id.btnLetsGo),
            view.findViewById(R.id.loading),
            view.findViewById(R.id.txtActionStart),
            view.findViewById(R.id.progressBar),
            LayoutBannerBinding.bind(view.findViewById(R.id.bannerAdView)),
        )
    }
}
