/*
 * Splash screen that subscribes to a messaging topic and fetches remote ad settings. Once they
 * arrive, it loads a smart banner and, if enabled, an app-open ad. Each resume starts a fresh
 * 7-second countdown that fills a progress bar and updates a status line, then swaps both for a
 * start button; pausing cancels the countdown. The button opens SimpleHomeActivity when this app's
 * keyboard is the default input method, otherwise SimpleMainActivity. The companion showInter
 * lambda lets other code show an interstitial through this activity while it exists.
 */
package com.renreria.arabickeyboard.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.renreria.arabickeyboard.R
import com.renreria.arabickeyboard.ads.SmartBannerAd
import com.renreria.arabickeyboard.base.MyApp
import com.renreria.arabickeyboard.databinding.ActivitySplashBinding
import com.renreria.arabickeyboard.extensions.beGone
import com.renreria.arabickeyboard.extensions.beInVisible
import com.renreria.arabickeyboard.extensions.beVisible
import com.renreria.arabickeyboard.extensions.setSafeOnClickListener
import com.renreria.arabickeyboard.extensions.showInterAppsFun
import com.renreria.arabickeyboard.remoteConfig.RemoteDataConfig

class Splash : AppCompatActivity() {

    lateinit var binding: ActivitySplashBinding
    var countDownTimer: CountDownTimer? = null
    /**
     * Holds the remaining time from the latest tick. A restart does not read it; each countdown
     * begins again from 7000 ms.
     */
    var millisUntilFinished: Long = 0
    private var remoteConfig: RemoteDataConfig? = null

    companion object {
        /**
         * Set in initFun and captures the Splash instance that set it. It stays null until a
         * Splash has been created, and is cleared in onDestroy.
         */
        var showInter: ((onAdClosed: String) -> Unit)? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initFun()
        setupRemoteFun()
        setClicks()
        notificationsFun()
    }

    override fun onDestroy() {
        super.onDestroy()
        showInter = null
    }

    /**
     * Makes the same choice as the start button, but without the "isFrom" extra. finishAffinity
     * closes every activity in this task, not just the splash.
     */
    fun startMainActivity() {
        if (checkIsDefault()) {
            startActivity(Intent(this, SimpleHomeActivity::class.java))
        } else {
            startActivity(Intent(this, SimpleMainActivity::class.java))
        }
        finishAffinity()
    }

    private fun initFun() {
        // The lambda captures this activity as both context arguments, so calling it after
        // onDestroy is prevented only by the reset to null there.
        showInter = {
            showInterAppsFun(this, this, it) {
            }
        }
    }

    private fun setClicks() {
        binding.btnLetsGo.setSafeOnClickListener {
            if (checkIsDefault()) {
                val intent = Intent(this, SimpleHomeActivity::class.java)
                // Only the home path tells its target that it came from the splash.
                intent.putExtra("isFrom", "SplashScreen")
                startActivity(intent)
                finish()
            } else {
                val intent = Intent(this, SimpleMainActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }

    private fun setupRemoteFun() {
        remoteConfig = RemoteDataConfig()
        // The first callback runs once the settings are fetched, so the banner and app-open ad
        // read fresh remote values. The failure callback is empty, so neither loads on failure.
        remoteConfig?.getSplashRemoteConfig({
            loadSmartBanner()
            if (RemoteDataConfig.remoteAdSettings.app_open_on_simple.value == "on") {
                MyApp.appOpenAdManager.loadAd(this)
            }
        }, {
        })
    }

    private fun loadSmartBanner() {
        SmartBannerAd.loadSmartBannerAd(
            this,
            binding.bannerAdView.adViewBanner,
            RemoteDataConfig.remoteAdSettings.splash_smart_banner_id.value,
            RemoteDataConfig.remoteAdSettings.splash_smart_banner_on.value,
            {
                // bannerAdView is a shared view held by SmartBannerAd and may still sit in an
                // earlier container. A view that already has a parent cannot be added again
                // (Android throws IllegalStateException), so it is detached first.
                if (SmartBannerAd.bannerAdView != null) {
                    SmartBannerAd.bannerAdView!!.layoutParams =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            Gravity.BOTTOM
                        )
                    binding.bannerAdView.adViewBanner.setBackgroundColor(
                        Color.WHITE
                    )
                    if (SmartBannerAd.bannerAdView!!.parent != null) {
                        (SmartBannerAd.bannerAdView!!.parent as ViewGroup).removeView(
                            SmartBannerAd.bannerAdView
                        )
                    }
                    binding.bannerAdView.adViewBanner.addView(SmartBannerAd.bannerAdView)
                } else {
                    // With no loaded ad view, the container is hidden instead of left empty.
                    binding.bannerAdView.adViewBanner.beGone()
                }
            },
            {
                binding.bannerAdView.adViewBanner.beGone()
            })
    }

    private fun notificationsFun() {
        // The subscription outcome is ignored; the completion listener is empty.
        FirebaseMessaging.getInstance()
            .subscribeToTopic("com.arabic.keyboard.arabic.language.keyboard.app")
            .addOnCompleteListener { task: Task<Void> ->
            }
    }

    private fun startTimer() {
        binding.progressBar.setProgressColor(ContextCompat.getColor(this, R.color.blue_color))
        val totalTime = 7000L
        // Ticks every 100 ms, so the bar advances roughly one percent per 70 ms.
        countDownTimer = object : CountDownTimer(totalTime, 100) { // Fill progress over 7 seconds
            override fun onTick(millisUntilFinished: Long) {
                this@Splash.millisUntilFinished = millisUntilFinished
                // Integer division: 4999 ms to 4000 ms all give 4, so each text change fires on
                // several ticks, which is harmless.
                val remainingSeconds = millisUntilFinished / 1000

                Log.d("RemainingSeconds", "$remainingSeconds")

                if (remainingSeconds == 4L) {
                    binding.loading.text = "Checking permissions..."
                }
                if (remainingSeconds == 2L) {
                    binding.loading.text = "Managing..."
                }

                // Multiplying before dividing keeps precision; 3500 ms left gives (7000 − 3500) ×
                // 100 / 7000 = 50.
                val progress =
                    ((totalTime - millisUntilFinished) * 100 / totalTime).toInt()
                binding.progressBar.setProgress(progress)
            }

            override fun onFinish() {
                binding.loading.beInVisible()
                binding.progressBar.beInVisible()
                binding.btnLetsGo.beVisible()
                binding.txtActionStart.beVisible()
                // The last tick usually lands above zero, so the bar is forced to full here.
                binding.progressBar.setProgress(100)
            }
        }.start()
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the background restarts the whole 7-second wait.
        startTimer()
    }

    override fun onPause() {
        super.onPause()
        // Stops ticks and onFinish while paused; onResume creates a new timer.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
    }

    // True when this app's keyboard is the current default input method
    private fun checkIsDefault(): Boolean {
        // The !! throws NullPointerException if no default input method is set.
        val defaultInputId = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD
        )!!
        // Both substrings must appear, so another keyboard from a different package does not
        // count.
        return defaultInputId.contains("arabickeyboard") && defaultInputId.contains("simpleapp")
    }
}
