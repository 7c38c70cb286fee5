/*
 * Builds the exit prompt from its bound layout and wires each button through the repeat-dropping
 * click listener; the binding is set as content before the listeners are attached.
 */
package com.renreria.arabickeyboard.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renreria.arabickeyboard.databinding.ActivityExitBinding
import com.renreria.arabickeyboard.extensions.setSafeOnClickListener

/** Asks to exit: "Yes" closes every screen of the app, "No" returns to the one below. */
class ExitScreenActivity : AppCompatActivity() {
    /**
     * Assigned first thing in onCreate; reading it before that throws, as it is lateinit.
     */
    lateinit var binding: ActivityExitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnYes.setSafeOnClickListener { finishAffinity() }
        binding.btnNo.setSafeOnClickListener { finish() }
    }
}
