/*
 * The home screen of the keyboard app: onCreate builds the layout and reads which screen launched
 * it from the "isFrom" extra. It publishes an interstitial-showing lambda in the companion, wires
 * the menu cards, then requests native, interstitial and banner ads, each gated by a remote config
 * switch. The launching screen picks the interstitial path: "SplashScreen" goes through
 * loadInterSplash, and any other origin goes through showInterAppsFun. When the switch is not
 * "on", both paths fall back to checkPermissions. initFun must run before loadInterFun, which
 * reads isFromScreen.
 */
package com.renreria.arabickeyboard.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renreria.arabickeyboard.R
import com.renreria.arabickeyboard.ads.InterAdApp
import com.renreria.arabickeyboard.ads.NativeAdClass
import com.renreria.arabickeyboard.ads.SmartBannerAd
import com.renreria.arabickeyboard.databinding.ActivityHomeBinding
import com.renreria.arabickeyboard.extensions.*
import com.renreria.arabickeyboard.remoteConfig.RemoteDataConfig
import com.google.android.gms.ads.nativead.NativeAdView

class SimpleHomeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityHomeBinding
    /**
     * Empty only until initFun sets it from the launching intent.
     */
    private var isFromScreen: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initFun()
        setClicks()
        loadNativeAdFun()
        loadInterFun()
        // showAd reveals the banner once it loads, and hideAd does nothing, so no view is hidden
        // on this screen.
        SmartBannerAd.loadSmartBannerAd(
            this,
            binding.bannerAdView!!.adViewBanner,
            RemoteDataConfig.remoteAdSettings.smart_banner_id.value,
            RemoteDataConfig.remoteAdSettings.smart_banner_on.value, showAd = {
                binding.bannerAdView.adViewBanner.showSmartBanner(this)
            }, hideAd = {
            })
    }

    private fun initFun() {
        // A missing extra gives null, and toString() turns it into the text "null", which never
        // equals "SplashScreen", so the non-splash branch runs.
        isFromScreen = (intent.getStringExtra("isFrom") as String?).toString()
        binding.constToolbar.txtName.text = getString(R.string.app_name_app)
        // Companion state: this is reassigned on every onCreate and cleared in onDestroy.
        showInter = {
            showInterAppsFun(this, this@SimpleHomeActivity, it) {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        showInter = null
    }

    companion object {
        /**
         * Nullable, so callers need a safe call, which does nothing while no home screen is alive.
         */
        var showInter: ((String) -> Unit)? = null

    }

    private fun loadInterFun() {
        // Relies on initFun having run first in onCreate, or the empty default would always pick
        // the non-splash branch.
        if (isFromScreen == "SplashScreen") {
            if (RemoteDataConfig.remoteAdSettings.splash_dash_inter_simple.value == "on") {
                // The interRequest callback preloads the next interstitial through InterAdApp and
                // then runs checkPermissions, so permissions are checked after the splash ad step.
                loadInterSplash(
                    this,
                    this,
                    RemoteDataConfig.remoteAdSettings.splash_dash_inter_simple.value,
                    RemoteDataConfig.remoteAdSettings.splash_inter_id.value,
                    interRequest = {
                        InterAdApp.loadInterstitialAd(this)
                        checkPermissions(this, completed = {}, showAd = {})
                    },
                )
            } else {
                checkPermissions(this, completed = {}, showAd = {})
            }

        } else {
            if (RemoteDataConfig.remoteAdSettings.splash_dash_inter_simple.value == "on") {
                showInterAppsFun(
                    this,
                    this,
                    RemoteDataConfig.remoteAdSettings.splash_dash_inter_simple.value
                ) {}
            } else {
                checkPermissions(this, completed = {}, showAd = {})
            }
        }
    }

    private fun setClicks() {
        binding.cardThemes.setSafeOnClickListener {
            val intent = Intent(this, SimpleThemesKeyboard::class.java)
            startActivity(intent)

        }
        binding.cardTest.setSafeOnClickListener {
            val intent = Intent(this, TestKeyboardScreen::class.java)
            startActivity(intent)

        }
        binding.cardPreferences.setSafeOnClickListener {
            val intent = Intent(this, SettingsKeyboardScreen::class.java)
            // Only the settings screen is started with this flag.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)

        }
        binding.cardTell.setSafeOnClickListener {
            val intent = Intent(this, ShareActivity::class.java)
            startActivity(intent)

        }
        binding.cardRateUs.setSafeOnClickListener {
            val intent = Intent(this, RateusActivity::class.java)
            startActivity(intent)
        }
        binding.cardPrivacy.setSafeOnClickListener {
            val intent = Intent(this, PrivacyScreen::class.java)
            startActivity(intent)

        }
        binding.constToolbar.imgBack.setSafeOnClickListener {
            // The toolbar back arrow takes the same route as the system back key, to the exit
            // screen.
            onBackPressed()
        }
    }

    private fun loadNativeAdFun() {
        if (RemoteDataConfig.remoteAdSettings.dash_native_simple.value == "on") {
            // On success, native_layout is inflated, filled from NativeAdClass.nativeAdComp
            // (asserted non-null) and swapped into frameDash. The failure lambda hides the frame
            // and shimmer, the same as the switch being off.
            NativeAdClass.loadNativeAd(this, binding.shimmerDash!!, binding.frameDash!!, {
                val adView =
                    layoutInflater.inflate(R.layout.native_layout, null) as NativeAdView
                NativeAdClass.populateNativeAdView(NativeAdClass.nativeAdComp!!, adView)
                binding.frameDash?.removeAllViews()
                binding.frameDash?.addView(adView)
            }) {
                binding.frameDash?.beGone()
                binding.shimmerDash?.beGone()
            }
        } else {
            binding.frameDash?.beGone()
            binding.shimmerDash?.beGone()
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not only after the banner load in onCreate.
        binding.bannerAdView!!.adViewBanner.showSmartBanner(this)
    }

    // Back opens the exit screen instead of closing this one.
    override fun onBackPressed() {
        // This activity is not finished, so it stays on the stack beneath the exit screen.
        startActivity(Intent(this, ExitScreenActivity::class.java))
    }


}
