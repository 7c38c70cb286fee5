/*
 * Loads one banner view and publishes it to bannerAdView only once it has loaded, so
 * showSmartBanner never moves an unfilled banner into a screen.
 */
package com.renreria.arabickeyboard.ads

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/** Loads the banner that the screens share; showSmartBanner puts it into their containers. */
object SmartBannerAd {
    var bannerAdView: AdView? = null

    fun loadSmartBannerAd(
        activity: Activity,
        container: ViewGroup,
        adId: String,
        value: String,
        showAd: () -> Unit,
        hideAd: () -> Unit,
    ) {
        // Any value but exactly "on", such as "off" or "On", hides at once and starts no load.
        if (value != "on") {
            hideAd()
            return
        }
        val adView = AdView(activity)
        adView.adUnitId = adId
        adView.adSize = AdSize.BANNER
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Set only on success, so a failed load keeps any banner loaded before.
                bannerAdView = adView
                showAd()
            }

            override fun onAdFailedToLoad(error: LoadAdError) = hideAd()
        }
        adView.loadAd(AdRequest.Builder().build())
    }
}
