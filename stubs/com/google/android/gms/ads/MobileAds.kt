/*
 * Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members that
 * the app's ads package calls. There is no ad server here, so every load answers "no fill" on the
 * main thread, as the SDK does with no network, and nothing is ever shown.
 */
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

internal fun answerNoFill(onFailed: (LoadAdError) -> Unit) {
    Handler(Looper.getMainLooper()).post { onFailed(LoadAdError(3, "No fill.")) }
}

object MobileAds {
    /**
     * Does nothing here, whereas the real call starts the SDK before ads are requested.
     */
    fun initialize(context: Context) {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
}

class AdSize private constructor() {
    companion object {
        val BANNER = AdSize()
    }
}

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId = ""
    var adSize: AdSize? = null
    var adListener: AdListener? = null

    /**
     * adSize and adUnitId are never checked here; the real AdView requires both to be set before
     * loading.
     */
    fun loadAd(request: AdRequest) = answerNoFill { adListener?.onAdFailedToLoad(it) }
}

class AdLoader private constructor(private val listener: AdListener?) {
    fun loadAd(request: AdRequest) = answerNoFill { listener?.onAdFailedToLoad(it) }

    class Builder(context: Context, adUnitId: String) {
        private var listener: AdListener? = null

        fun forNativeAd(onLoaded: com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener) = this

        fun withAdListener(adListener: AdListener) = apply { listener = adListener }

        fun build() = AdLoader(listener)
    }
}
