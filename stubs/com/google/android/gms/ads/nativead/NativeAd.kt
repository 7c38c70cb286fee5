/* Stand-in for the Google Mobile Ads SDK's native ad and its view (see ads/MobileAds.kt). */
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null

    /**
     * Does nothing here; the real view binds the ad to its asset views for clicks and impressions.
     */
    fun setNativeAd(ad: NativeAd) {}
}
