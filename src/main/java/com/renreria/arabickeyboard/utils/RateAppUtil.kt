/*
 * Keeps a launch count and a rated flag in its own preferences file, apart from the default
 * preferences the settings use.
 */
package com.renreria.arabickeyboard.utils

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.renreria.arabickeyboard.activities.RateusActivity

/** Counts launches; every third one, until the user chooses to rate, asks to rate the app. */
class RateAppUtil(private val context: Context) {
    private val prefs = context.getSharedPreferences("rate_app", Context.MODE_PRIVATE)

    fun appLaunched() {
        // Once rated, launches are no longer counted and no dialog shows.
        if (prefs.getBoolean("rated", false)) return
        val launches = prefs.getInt("launches", 0) + 1
        prefs.edit().putInt("launches", launches).apply()
        // Example: counts 1 and 2 return here and 3 shows the dialog, then 6, 9 and on; "Later"
        // only closes it, so counting goes on.
        if (launches % 3 != 0) return
        AlertDialog.Builder(context)
            .setTitle("Enjoying the keyboard?")
            .setMessage("Please take a moment to rate it.")
            .setPositiveButton("Rate") { _, _ ->
                prefs.edit().putBoolean("rated", true).apply()
                context.startActivity(Intent(context, RateusActivity::class.java))
            }
            .setNegativeButton("Later", null)
            .show()
    }
}
