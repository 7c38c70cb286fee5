/*
 * Guides the user through turning on this input method in two steps: first enable it in system
 * settings, then pick it as the current keyboard. manageButtonStates reads both conditions from
 * the system, greys out and disables finished steps, and once both hold opens SimpleHomeActivity
 * and finishes. It runs in onCreate and again whenever the window regains focus, so coming back
 * from settings or the picker dialog refreshes the buttons. onCreate also starts a remote-gated
 * interstitial and a smart banner.
 */
package com.renreria.arabickeyboard.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.renreria.arabickeyboard.ads.InterAdApp
import com.renreria.arabickeyboard.ads.SmartBannerAd
import com.renreria.arabickeyboard.databinding.MainBinding
import com.renreria.arabickeyboard.extensions.beGone
import com.renreria.arabickeyboard.extensions.checkPermissions
import com.renreria.arabickeyboard.extensions.loadInterSplash
import com.renreria.arabickeyboard.extensions.setSafeOnClickListener
import com.renreria.arabickeyboard.extensions.showSmartBanner
import com.renreria.arabickeyboard.remoteConfig.RemoteDataConfig

class SimpleMainActivity : AppCompatActivity() {
    lateinit var binding: MainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setClicks()

        // The interstitial load starts before the state check, so the request is made even if
        // manageButtonStates finishes this activity right away.
        interLoadFun()

        manageButtonStates()

        // The first callback shows the banner view once it loads, and the second calls beGone on
        // it.
        SmartBannerAd.loadSmartBannerAd(
            this,
            binding.bannerAdView.adViewBanner,
            RemoteDataConfig.remoteAdSettings.smart_banner_id.value,
            RemoteDataConfig.remoteAdSettings.smart_banner_on.value,
            {
                binding.bannerAdView.adViewBanner.showSmartBanner(this)
            }, {
                binding.bannerAdView.adViewBanner.beGone()
            }
        )
    }

    private fun interLoadFun() {
        // Same "on" gate as the share screen's ad. After the ad closes, checkPermissions runs with
        // empty callbacks and a new interstitial is loaded through InterAdApp.
        if (RemoteDataConfig.remoteAdSettings.splash_dash_inter_simple.value.equals("on")) {
            loadInterSplash(
                this,
                this,
                RemoteDataConfig.remoteAdSettings.splash_dash_inter_simple.value,
                RemoteDataConfig.remoteAdSettings.splash_inter_id.value,
                onAdClose = {
                    checkPermissions(this, {}, {})
                    InterAdApp.loadInterstitialAd(this)
                })
        }
    }

    private fun setClicks() {
        // This starting state is provisional; manageButtonStates runs later in onCreate and sets
        // the real enabled state.
        binding.setupInputLang.isEnabled = true
        binding.setupInputLang.setSafeOnClickListener {
            val imeManager: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The picker dialog takes window focus, so closing it fires onWindowFocusChanged and
            // rechecks the buttons.
            imeManager.showInputMethodPicker()
        }
        binding.configureImesSetupBtn.setSafeOnClickListener {
            val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
            startActivity(intent)
        }
    }

    override fun onBackPressed() {
        // Back opens the exit screen, and since super is not called, this activity is not finished
        // here.
        startActivity(Intent(this, ExitScreenActivity::class.java))
    }

    // Greys out finished setup steps; once this keyboard is enabled and default, moves on to the home screen.
    private fun manageButtonStates() {

        if (checkIsEnabled()) {
            // MULTIPLY by 230 of 255 scales each channel to about 90 percent; a white background,
            // for example, goes from 255 to 230, a light grey.
            binding.configureImesSetupBtn.getBackground()
                .setColorFilter(Color.argb(255, 230, 230, 230), PorterDuff.Mode.MULTIPLY)
            binding.configureImesSetupBtn.isEnabled = false
            binding.setupInputLang.isEnabled = true

            if (checkIsDefault()) {
                binding.setupInputLang.getBackground()
                    .setColorFilter(Color.argb(255, 230, 230, 230), PorterDuff.Mode.MULTIPLY)
                binding.setupInputLang.isEnabled = false
                // Both steps are done, so hand off to the home screen and drop this one from the
                // back stack.
                startActivity(Intent(this, SimpleHomeActivity::class.java))
                finish()
            } else {

                binding.setupInputLang.getBackground().clearColorFilter()
            }
        } else {

            // Not enabled yet: the picker stays locked until enabling is done, and both buttons
            // lose any grey tint left from an earlier check.
            binding.setupInputLang.isEnabled = false
            binding.configureImesSetupBtn.isEnabled = true

            binding.setupInputLang.getBackground().clearColorFilter()
            binding.configureImesSetupBtn.getBackground().clearColorFilter()
        }
    }

    private fun checkIsDefault(): Boolean {
        val defaultInputMethodId = Settings.Secure.getString(
            contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD
        )!!
        // Both substrings must appear in the stored default id; either one alone returns false.
        return (defaultInputMethodId.contains("arabickeyboard")
                && defaultInputMethodId.contains("simpleapp"))
    }

    private fun checkIsEnabled(): Boolean {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The list's whole toString is searched, so the two substrings may come from different
        // entries and still pass.
        val enabledInputMethods = inputMethodManager.enabledInputMethodList.toString()
        return enabledInputMethods.contains("simpleapp") && enabledInputMethods.contains("arabickeyboard")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Only gaining focus triggers a refresh; losing focus does nothing.
        if (hasFocus) manageButtonStates()
    }
}
