/*
 * Binds the themes layout: the toolbar include, the list of themes and the banner include.
 */
package com.renreria.arabickeyboard.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import com.renreria.arabickeyboard.R

class ActivityThemesBinding private constructor(
    val root: View,
    val constToolbar: LayoutToolbarBinding,
    val simpleListView: ListView,
    val bannerAdView: LayoutBannerBinding,
) {
    companion object {
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_themes, null, false))

        fun bind(view: View) = ActivityThemesBinding(
            view,
            LayoutToolbarBinding.bind(view.findViewById(R.id.constToolbar)),
            view.findViewById(R.id.simpleListView),
            LayoutBannerBinding.bind(view.findViewById(R.id.bannerAdView)),
        )
    }
}
