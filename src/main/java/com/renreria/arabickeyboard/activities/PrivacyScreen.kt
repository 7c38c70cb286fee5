/*
 * Shows the privacy-policy screen: the shared toolbar gets its title from a string resource, and
 * its back control runs the system back action.
 */
package com.renreria.arabickeyboard.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renreria.arabickeyboard.R
import com.renreria.arabickeyboard.databinding.ActivityPrivacyBinding
import com.renreria.arabickeyboard.extensions.setSafeOnClickListener

class PrivacyScreen : AppCompatActivity() {
    lateinit var binding: ActivityPrivacyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.constToolbar.txtName.text = getString(R.string.privacy_policy)
        // A second tap within a second is dropped, so a double tap goes back only once.
        binding.constToolbar.imgBack.setSafeOnClickListener { onBackPressed() }
    }
}
