/*
 * Gives an empty text field for trying the installed keyboard, under the shared toolbar, which is
 * titled from a string resource and whose back control is tied to system back.
 */
package com.renreria.arabickeyboard.activities

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.renreria.arabickeyboard.R
import com.renreria.arabickeyboard.databinding.ActivityTestKeyboardBinding
import com.renreria.arabickeyboard.extensions.setSafeOnClickListener

class TestKeyboardScreen : AppCompatActivity() {
    /**
     * Assigned in onCreate before any use; the field it exposes, edtTest, is the one focused
     * below.
     */
    lateinit var binding: ActivityTestKeyboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestKeyboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.constToolbar.txtName.text = getString(R.string.test_keyboard)
        binding.constToolbar.imgBack.setSafeOnClickListener { onBackPressed() }
        // The field takes focus with the soft keyboard shown, so the keyboard can be tried at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        binding.edtTest.requestFocus()
    }
}
