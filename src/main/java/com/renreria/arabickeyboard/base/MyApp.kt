/*
 * Starts the mobile ads SDK once at process start and keeps one AppOpenAdManager in the companion
 * for the activities. AppOpenAdManager.loadAd requests an app-open ad and shows it from the load
 * callback; a failed load shows nothing.
 */
package com.renreria.arabickeyboard.base

import android.app.Activity
import android.app.Application
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd

class MyApp : Application() {
    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this)
        appOpenAdManager = AppOpenAdManager()
    }

    companion object {
        /**
         * Set in Application.onCreate, which runs before any activity starts, so activities can
         * read it without a check.
         */
        lateinit var appOpenAdManager: AppOpenAdManager
    }
}

/** Loads the app-open ad and shows it as soon as it is loaded. */
class AppOpenAdManager {
    fun loadAd(activity: Activity) {
        AppOpenAd.load(activity, APP_OPEN_TEST_ID, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) = ad.show(activity)
        })
    }

    private companion object {
        const val APP_OPEN_TEST_ID = "ca-app-pub-3940256099942544/9257395921"
    }
}
