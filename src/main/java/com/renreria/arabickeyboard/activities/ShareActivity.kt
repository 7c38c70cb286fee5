/*
 * Shows a share screen whose buttons each send the same fixed recommendation message, a short line
 * plus a store link, by a different route: the system chooser, the SMS composer, or an ACTION_SEND
 * intent pinned to one app package. onCreate inflates the view binding first. It then may show an
 * interstitial, depending on a remote setting, and finally wires the click handlers, which all
 * read that binding. Every pinned route catches ActivityNotFoundException and shows a toast
 * instead of crashing.
 */
package com.renreria.arabickeyboard.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.renreria.arabickeyboard.R
import com.renreria.arabickeyboard.databinding.ActivityShareBinding
import com.renreria.arabickeyboard.extensions.setSafeOnClickListener
import com.renreria.arabickeyboard.extensions.showInterAppsFun
import com.renreria.arabickeyboard.remoteConfig.RemoteDataConfig

class ShareActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before anything else runs, because initFun and setClicks both read it;
     * touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityShareBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView, so the binding's views exist before the ad step and before
        // the click wiring that follows it.
        initFun()
        setClicks()
    }

    private fun initFun() {
        // Only the exact string "on" requests the ad, and any other remote value skips it, so the
        // value handed on to showInterAppsFun is always "on".
        if (RemoteDataConfig.remoteAdSettings.share_inter_simple.value == "on") {
            // The onIntersNotReady lambda is empty, so when no ad is ready the screen simply stays
            // as it is.
            showInterAppsFun(
                this,
                this,
                RemoteDataConfig.remoteAdSettings.share_inter_simple.value,
                onIntersNotReady = {

                },
            )
        }
    }

    private fun setClicks() {
        binding.shareOther.setSafeOnClickListener {
            otherShareFun()
        }
        binding.gmailOther.setSafeOnClickListener {
            gmailShareFun()
        }
        binding.instaOther.setSafeOnClickListener {
            instaShareFun()
        }
        // The fbOther view is wired to the SMS composer, not to a route of its own.
        binding.fbOther.setSafeOnClickListener {
            smsShareFun()
        }
        binding.imgLinked.setSafeOnClickListener {
            linkedShareFun()
        }
        binding.imgWhats.setSafeOnClickListener { whatsappFun() }
        // The toolbar back icon goes through onBackPressed, the same path as the system back key.
        binding.constToolbar.imgBack.setSafeOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    // Opens the SMS composer prefilled with the share text.
    private fun smsShareFun() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.putExtra(
                "sms_body",
                "Let me Suggest you this Keyboard App\n \nhttps://play.google.com/store/apps/details?id=com.arabic.keyboard.arabic.language.keyboard.app"
            )
            // ACTION_VIEW with this MIME type is what matches an SMS app, and the message travels
            // in the "sms_body" extra. If nothing handles it, the toast points the user to the
            // generic share button instead.
            intent.setType("vnd.android-dir/mms-sms")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                this,
                "Upgrade play services to share Directly Via Sms or share by Other Button",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Builds an email-type send with the app name as subject and the message as body, aimed at a
     * single package.
     */
    private fun gmailShareFun() {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Let me Suggest you this Keyboard App\n \nhttps://play.google.com/store/apps/details?id=com.arabic.keyboard.arabic.language.keyboard.app"
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Because the package is pinned, startActivity throws ActivityNotFoundException when
            // that app is absent, and the catch turns this into a toast.
            intent.setPackage("com.google.android.gm")
            intent.putExtra(
                Intent.EXTRA_STREAM,
                "https://play.google.com/store/apps/details?id=com.arabic.keyboard.arabic.language.keyboard.app"
            )
            // message/rfc822 marks the intent as email so that mail handlers match it.
            intent.setType("message/rfc822")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "Install Latest Gmail Version to share", Toast.LENGTH_SHORT)
                .show()
        }
    }
    /**
     * Plain-text ACTION_SEND pinned to one package and started directly, with no chooser in
     * between.
     */
    private fun whatsappFun() {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.setType("text/plain")
            intent.setPackage("com.whatsapp")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Let me Suggest you this Keyboard App\n \nhttps://play.google.com/store/apps/details?id=com.arabic.keyboard.arabic.language.keyboard.app"
            )
            startActivity(intent)
        } catch (e:ActivityNotFoundException){
            Toast.makeText(this,"Install Whatsapp to Share or Share Via other Button",Toast.LENGTH_SHORT)
                .show()
        }
    }
    /**
     * Generic route with no package set, so the chooser lists every app that accepts plain text.
     * The null title leaves the chooser's default heading, and unlike the other routes this one
     * has no catch.
     */
    private fun otherShareFun() {
        val share = Intent()
        share.setAction(Intent.ACTION_SEND)
        share.putExtra(
            Intent.EXTRA_TEXT,
            "Let me Suggest you this Keyboard App\n \nhttps://play.google.com/store/apps/details?id=com.arabic.keyboard.arabic.language.keyboard.app"
        )
        share.setType("text/plain")
        startActivity(Intent.createChooser(share, null))
    }
    /**
     * Same message sent to one pinned package, but wrapped in a chooser titled "Share to" rather
     * than started directly.
     */
    private fun instaShareFun() {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.setType("text/plain")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setPackage("com.instagram.android")
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Let me Suggest you this Keyboard App\n \nhttps://play.google.com/store/apps/details?id=com.arabic.keyboard.arabic.language.keyboard.app"
            )
            intent.putExtra(
                Intent.EXTRA_STREAM,
                "https://play.google.com/store/apps/details?id=com.arabic.keyboard.arabic.language.keyboard.app"
            )
            startActivity(Intent.createChooser(intent, "Share to"))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "Install Instagram to Continue Share", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same pattern as instaShareFun, differing only in package and toast text.
     */
    private fun linkedShareFun() {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.setType("text/plain")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setPackage("com.linkedin.android")
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Let me Suggest you this Keyboard App\n \nhttps://play.google.com/store/apps/details?id=com.arabic.keyboard.arabic.language.keyboard.app"
            )
            intent.putExtra(
                Intent.EXTRA_STREAM,
                "https://play.google.com/store/apps/details?id=com.arabic.keyboard.arabic.language.keyboard.app"
            )
            startActivity(Intent.createChooser(intent, "Share to"))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "Install LinkedIn to Continue Share", Toast.LENGTH_SHORT).show()
        }
    }

}
