/*
 * Binds the share layout: the toolbar include and six share buttons, one general and five that the
 * tests expect to send to particular apps, each found by id once.
 */
package com.renreria.arabickeyboard.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.renreria.arabickeyboard.R

class ActivityShareBinding private constructor(
    val root: View,
    val constToolbar: LayoutToolbarBinding,
    val shareOther: Button,
    val gmailOther: Button,
    val instaOther: Button,
    val fbOther: Button,
    val imgLinked: Button,
    val imgWhats: Button,
) {
    companion object {
        /**
         * Inflated without a parent; every lookup in bind then runs once against that root.
         */
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_share, null, false))

        fun bind(view: View) = ActivityShareBinding(
            view,
            LayoutToolbarBinding.bind(view.findViewById(R.id.constToolbar)),
            view.findViewById(R.id.shareOther),
            view.findViewById(R.id.gmailOther),
            view.findViewById(R.id.instaOther),
            view.findViewById(R.id.fbOther),
            view.findViewById(R.id.imgLinked),
            view.findViewById(R.id.imgWhats),
        )
    }
}
