/*
 * Adds View helpers: a click listener that drops quick repeats and three visibility setters.
 */
package com.renreria.arabickeyboard.extensions

import android.os.SystemClock
import android.view.View

/** Runs the action on a click, but drops a repeat click that comes within a second of the last one. */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    var lastClickTime: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Example: taps at 5000 and 5600 ms run once; a tap at 6000 runs, since 6000 - 5000 =
        // 1000.
        if (lastClickTime == null || now - lastClickTime!! >= 1000) {
            lastClickTime = now
            onSafeClick(it)
        }
    }
}

fun View.beGone() {
    visibility = View.GONE
}

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.beInVisible() {
    visibility = View.INVISIBLE
}
