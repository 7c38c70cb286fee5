/*
 * Keeps one loaded interstitial in a shared field: a successful load fills it, and
 * showInterAppsFun reads it, clears it after dismissal and starts the next load.
 */
package com.renreria.arabickeyboard.ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.renreria.arabickeyboard.remoteConfig.RemoteDataConfig

/** Holds the interstitial that showInterAppsFun shows. */
object InterAdApp {
    /**
     * Null until a load succeeds; only onAdLoaded writes it, so a failed load leaves it as it was.
     */
    var interstitialAd: InterstitialAd? = null

    fun loadInterstitialAd(context: Context) {
        InterstitialAd.load(
            context,
            RemoteDataConfig.remoteAdSettings.splash_inter_id.value,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }
            })
    }
}
