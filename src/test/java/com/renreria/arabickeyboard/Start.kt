/*
 * Resolves the launch activity from the package manager's launch intent instead of naming a
 * screen, so the test follows whatever activity is declared as the launcher. It then builds that
 * activity with the same intent, idles, and prints the visible text that texts collects.
 */
package com.renreria.arabickeyboard

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Starts the app as the launcher does (MyApp, then the launcher activity), runs the splash out and prints the screen. */
@RunWith(RobolectricTestRunner::class)
class Start {
    /**
     * Walks the view tree depth-first in child order. isShown is false when the view or any
     * ancestor is hidden, so hidden subtrees add nothing, and views that are not TextViews add
     * nothing either.
     */
    private fun texts(view: View): List<Any> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOfNotNull((view as? TextView)?.text)
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The !! makes the test fail at once if no launcher activity is declared.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val screen = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(screen, launch).setup().get()
        idle(7000)
        println("${app.javaClass.simpleName} started ${activity.javaClass.simpleName}: ${texts(activity.window.decorView)}")
    }
}
