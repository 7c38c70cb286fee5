/*
 * Binds the setup layout: two step buttons and the banner include, from a view inflated without a
 * parent.
 */
package com.renreria.arabickeyboard.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.renreria.arabickeyboard.R

class MainBinding private constructor(
    val root: View,
    val setupInputLang: Button,
    val configureImesSetupBtn: Button,
    val bannerAdView: LayoutBannerBinding,
) {
    companion object {
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.main, null, false))

        fun bind(view: View) = MainBinding(
            view,
            view.findViewById(R.id.setupInputLang),
            view.findViewById(R.id.configureImesSetupBtn),
            LayoutBannerBinding.bind(view.findViewById(R.id.bannerAdView)),
        )
    }
}
