/*
 * Shows the rate screen, whose button sends the user to the app's listing in the store; the
 * toolbar title and back control are set as on the other toolbar screens.
 */
package com.renreria.arabickeyboard.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renreria.arabickeyboard.R
import com.renreria.arabickeyboard.databinding.ActivityRateusBinding
import com.renreria.arabickeyboard.extensions.setSafeOnClickListener

class RateusActivity : AppCompatActivity() {
    lateinit var binding: ActivityRateusBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRateusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.constToolbar.txtName.text = getString(R.string.rate_us)
        binding.constToolbar.imgBack.setSafeOnClickListener { onBackPressed() }
        binding.btnRateNow.setSafeOnClickListener { openStorePage() }
    }

    // The store app first; the web page when no store app takes the link.
    private fun openStorePage() {
        // Both links are built from this one package id and differ only in scheme and host.
        val id = "com.arabic.keyboard.arabic.language.keyboard.app"
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }
}
