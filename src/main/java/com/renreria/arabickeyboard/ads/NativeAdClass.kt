/*
 * Loads a native ad and fills an ad view with it: loadNativeAd swaps the loading shimmer for the
 * ad frame when the ad arrives and keeps it in nativeAdComp, and populateNativeAdView writes its
 * headline, body and call to action into the view. The second needs a loaded ad, so it belongs
 * after onLoaded.
 */
package com.renreria.arabickeyboard.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.renreria.arabickeyboard.R
import com.renreria.arabickeyboard.extensions.beGone
import com.renreria.arabickeyboard.extensions.beVisible

object NativeAdClass {
    private const val NATIVE_TEST_ID = "ca-app-pub-3940256099942544/2247696110"

    /**
     * Holds the latest loaded ad and stays null until a load succeeds.
     */
    var nativeAdComp: NativeAd? = null

    /** Shows the shimmer while loading; runs onLoaded with nativeAdComp set, or onFailed. */
    fun loadNativeAd(activity: Activity, shimmer: View, frame: FrameLayout, onLoaded: () -> Unit, onFailed: () -> Unit) {
        shimmer.beVisible()
        AdLoader.Builder(activity, NATIVE_TEST_ID)
            .forNativeAd {
                nativeAdComp = it
                shimmer.beGone()
                frame.beVisible()
                onLoaded()
            }
            .withAdListener(object : AdListener() {
                // On failure the shimmer is left as it is; changing the views is up to onFailed.
                override fun onAdFailedToLoad(error: LoadAdError) = onFailed()
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById<TextView>(R.id.adHeadline).apply { text = nativeAd.headline }
        adView.bodyView = adView.findViewById<TextView>(R.id.adBody).apply { text = nativeAd.body }
        adView.callToActionView = adView.findViewById<TextView>(R.id.adCallToAction).apply { text = nativeAd.callToAction }
        // Called last, after the asset views are registered, so the SDK knows which view holds
        // which asset.
        adView.setNativeAd(nativeAd)
    }
}
