/*
 * Gathers the ad-flow helpers the screens call, plus the notification-permission request. Each ad
 * helper acts only when its remote flag is exactly "on" and otherwise takes its fallback at once.
 * InterAdApp and SmartBannerAd hold what was loaded earlier; these helpers read them, and only the
 * interstitial is cleared and reloaded here.
 */
package com.renreria.arabickeyboard.extensions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.renreria.arabickeyboard.ads.InterAdApp
import com.renreria.arabickeyboard.ads.SmartBannerAd

/** Shows the interstitial that InterAdApp loaded when the value is "on" and one is ready, else runs onIntersNotReady. */
fun showInterAppsFun(context: Context, activity: Activity, value: String, onIntersNotReady: () -> Unit) {
    val ad = InterAdApp.interstitialAd
    if (value != "on" || ad == null) {
        onIntersNotReady()
        return
    }
    // Set before show so the dismissal is caught; onIntersNotReady runs only when no ad is shown.
    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            // Cleared before the reload, so a call in between falls back to onIntersNotReady
            // instead of showing the used ad.
            InterAdApp.interstitialAd = null
            InterAdApp.loadInterstitialAd(context)
        }
    }
    ad.show(activity)
}

/** Loads adId when the value is "on" and shows it once loaded; both callbacks run when it closes or fails. */
fun loadInterSplash(
    context: Context,
    activity: Activity,
    value: String,
    adId: String,
    interRequest: () -> Unit = {},
    onAdClose: () -> Unit = {},
) {
    // An off flag returns without running either callback.
    if (value != "on") return
    // One lambda serves the three end paths, a dismissal, a failed show and a failed load, each
    // running interRequest and then onAdClose.
    val closed = {
        interRequest()
        onAdClose()
    }
    InterstitialAd.load(context, adId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: InterstitialAd) {
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() = closed()
                override fun onAdFailedToShowFullScreenContent(error: AdError) = closed()
            }
            ad.show(activity)
        }

        override fun onAdFailedToLoad(error: LoadAdError) = closed()
    })
}

/** Asks for the notification permission (API 33+) and runs showAd when it is not granted, else runs completed. */
fun checkPermissions(activity: Activity, completed: () -> Unit, showAd: () -> Unit) {
    val permission = Manifest.permission.POST_NOTIFICATIONS
    if (Build.VERSION.SDK_INT >= 33 &&
        ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
    ) {
        // The request is asynchronous, so showAd runs at once, not after the user answers.
        ActivityCompat.requestPermissions(activity, arrayOf(permission), 1)
        showAd()
    } else {
        completed()
    }
}

/** Puts the loaded banner into this container and shows it, else hides the container. */
fun ViewGroup.showSmartBanner(activity: Activity) {
    val banner = SmartBannerAd.bannerAdView
    if (banner == null) {
        beGone()
        return
    }
    (banner.parent as? ViewGroup)?.removeView(banner)
    // Clears the container, so a repeat call leaves exactly one banner in it.
    removeAllViews()
    addView(banner)
    beVisible()
}
