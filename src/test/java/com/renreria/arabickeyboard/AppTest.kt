/*
 * Robolectric tests that drive the app's screens on the main looper and check which screens,
 * intents, preferences, toasts and dialogs result. The helpers at the top start an activity
 * through its whole lifecycle, advance the looper's clock by a given time, and pop the next
 * started intent to compare it. Each test runs on a fresh application, so preferences written in
 * one test do not reach another.
 */
package com.renreria.arabickeyboard

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethod
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.renreria.arabickeyboard.activities.*
import com.renreria.arabickeyboard.extensions.checkPermissions
import com.renreria.arabickeyboard.remoteConfig.RemoteDataConfig
import com.renreria.arabickeyboard.utils.RateAppUtil
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import java.time.Duration
import kotlin.reflect.KClass

/**
 * setup runs the activity through create, start and resume, so the layout and listeners exist when
 * the test touches views.
 */
inline fun <reified T : Activity> start(): T = Robolectric.buildActivity(T::class.java).setup().get()

/**
 * Runs the tasks due within ms on the looper's clock; with 0 it runs only those already due.
 */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * Pops the intent, so each call consumes one started activity and the next call sees the one
 * after.
 */
fun Activity.next(): Intent = shadowOf(this).nextStartedActivity

/**
 * Compares class names, so a wrong screen fails with a readable name.
 */
fun Activity.opened(screen: KClass<*>) = assertEquals(screen.java.name, next().component?.className)

/**
 * The web store link that RateusActivity falls back to and that the share texts end with.
 */
const val STORE = "https://play.google.com/store/apps/details?id=com.arabic.keyboard.arabic.language.keyboard.app"

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same default preferences the settings screen, the themes screen and the keyboard service
     * use.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /** The keyboard's InputMethodInfo as the system reads it from the manifest. */
    private fun keyboardInfo() =
        InputMethodInfo(app, app.packageManager.queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), 128)[0])

    /**
     * Writing another keyboard's id makes this keyboard not the default; the splash and setup
     * tests switch between the two.
     */
    private fun setDefaultInputMethod(id: String) =
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, id)

    @Test
    fun splashRunsOutThenOpensSetupOrHome() {
        // Example timeline: at 5500 ms the loading text reads "Managing...", and by 7000 ms the
        // start button is visible.
        val splash = start<Splash>()
        idle(5500)
        assertEquals("Managing...", splash.binding.loading.text)
        idle(1500)
        assertEquals(View.VISIBLE, splash.binding.btnLetsGo.visibility)
        // By then the splash has subscribed to a messaging topic named after the package id.
        assertTrue(FirebaseMessaging.getInstance().topics.contains("com.arabic.keyboard.arabic.language.keyboard.app"))
        // With another keyboard as default, the start button leads to setup.
        setDefaultInputMethod("com.android.inputmethod.latin/.LatinIME")
        splash.binding.btnLetsGo.performClick()
        splash.opened(SimpleMainActivity::class)

        val again = start<Splash>()
        idle(7000)
        // With this keyboard as default, the same button leads to home.
        setDefaultInputMethod(keyboardInfo().id)
        again.binding.btnLetsGo.performClick()
        // peek leaves the intent in place, so opened can still pop it next.
        assertEquals("SplashScreen", shadowOf(again).peekNextStartedActivity().getStringExtra("isFrom"))
        again.opened(SimpleHomeActivity::class)
    }

    @Test
    fun setupTakesTheStepsInOrderThenOpensHome() {
        // Another keyboard as default, so setup does not jump straight to home.
        setDefaultInputMethod("com.android.inputmethod.latin/.LatinIME")
        val setup = start<SimpleMainActivity>()
        val b = setup.binding
        // Lets the banner load finish; here no ad fills.
        idle()
        assertEquals("no fill hides the banner", View.GONE, b.bannerAdView.adViewBanner.visibility)
        // Only the first step is open: enabling the keyboard in the system settings.
        assertTrue(b.configureImesSetupBtn.isEnabled && !b.setupInputLang.isEnabled)
        b.configureImesSetupBtn.performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, setup.next().action)

        // Makes the keyboard appear enabled; setup rechecks when it regains focus, as it would on
        // returning from settings.
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(keyboardInfo()))
        setup.onWindowFocusChanged(true)
        assertTrue(!b.configureImesSetupBtn.isEnabled && b.setupInputLang.isEnabled)

        // Making it the default finishes the steps, so the next focus opens home.
        setDefaultInputMethod(keyboardInfo().id)
        setup.onWindowFocusChanged(true)
        setup.opened(SimpleHomeActivity::class)
        // Losing focus must not open home again.
        setup.onWindowFocusChanged(false)
        // No activity may have started, so the intent can be null, hence the safe calls.
        assertNotEquals(SimpleHomeActivity::class.java.name, shadowOf(setup).nextStartedActivity?.component?.className)
        // Back from setup leads to the exit prompt rather than straight out.
        setup.onBackPressed()
        setup.opened(ExitScreenActivity::class)
    }

    @Test
    fun homeEntriesOpenTheirScreensAndBackOpensExit() {
        val home = start<SimpleHomeActivity>()
        assertEquals(app.getString(R.string.app_name_app), home.findViewById<TextView>(R.id.txtName).text)
        // Each card must open its own screen; the loop pops one intent per click, in map order.
        mapOf(
            R.id.cardThemes to SimpleThemesKeyboard::class, R.id.cardTest to TestKeyboardScreen::class,
            R.id.cardPreferences to SettingsKeyboardScreen::class, R.id.cardTell to ShareActivity::class,
            R.id.cardRateUs to RateusActivity::class, R.id.cardPrivacy to PrivacyScreen::class,
        ).forEach { (id, screen) ->
            home.findViewById<View>(id).performClick()
            home.opened(screen)
        }
        // Privacy was clicked moments ago in the loop and the clock has not moved, so this click
        // falls inside the one-second window.
        home.findViewById<View>(R.id.cardPrivacy).performClick()
        assertNull("a repeat click within a second is dropped", shadowOf(home).nextStartedActivity)
        // On home, the toolbar back control leads to the exit prompt.
        home.findViewById<View>(R.id.imgBack).performClick()
        home.opened(ExitScreenActivity::class)
    }

    @Test
    fun themeRowSavesThemeAndOpensTestScreen() {
        val themes = start<SimpleThemesKeyboard>()
        // Fourteen rows, one per picture in the keyboard's theme table.
        assertEquals(14, themes.binding.simpleListView.adapter.count)
        // Row 3 is clicked, and 3 is the value expected in the "theme" preference.
        themes.binding.simpleListView.performItemClick(null, 3, 3)
        assertEquals(3, prefs.getInt("theme", -1))
        assertEquals(app.getString(R.string.theme_change), getTextOfLatestToast())
        themes.opened(TestKeyboardScreen::class)
    }

    @Test
    fun shareTargetsStartTheirIntentsOrToastAMissingApp() {
        val share = start<ShareActivity>()
        val b = share.binding
        // The general share wraps its intent in a chooser.
        b.shareOther.performClick()
        assertEquals(Intent.ACTION_CHOOSER, share.next().action)
        b.fbOther.performClick()
        // This target carries the text in sms_body rather than EXTRA_TEXT.
        assertTrue(share.next().getStringExtra("sms_body")!!.endsWith(STORE))
        mapOf(
            b.gmailOther to "com.google.android.gm", b.instaOther to "com.instagram.android",
            b.imgLinked to "com.linkedin.android", b.imgWhats to "com.whatsapp",
        ).forEach { (view, target) ->
            view.performClick()
            val started = share.next()
            // A target may be wrapped in a chooser; the inner intent is read when present, else
            // the started one.
            val intent = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: started
            assertEquals(target, intent.`package`)
            assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(STORE))
        }
        // From here a start with no matching activity throws, as on a device where the apps are
        // missing.
        shadowOf(app).checkActivities(true)
        // Moves past the one-second click window, so the next taps are not dropped.
        idle(1000)
        b.imgWhats.performClick()
        // The missing app is reported with a toast instead of a started intent.
        assertEquals("Install Whatsapp to Share or Share Via other Button", getTextOfLatestToast())
        b.imgLinked.performClick()
        assertEquals("Install LinkedIn to Continue Share", getTextOfLatestToast())
    }

    @Test
    fun addedScreensDoTheirJobs() {
        // Focus is checked right after setup.
        assertTrue(start<TestKeyboardScreen>().binding.edtTest.hasFocus())

        // The switch starts off, so one click turns it on and writes true.
        start<SettingsKeyboardScreen>().binding.switchVibrate.performClick()
        assertTrue(prefs.getBoolean("vibrate", false))

        val rate = start<RateusActivity>()
        rate.binding.btnRateNow.performClick()
        // Before checkActivities every start succeeds, so the market link is the one recorded.
        assertEquals("market://details?id=com.arabic.keyboard.arabic.language.keyboard.app", rate.next().dataString)
        // Now the market link resolves to nothing, and a browser that handles https is registered,
        // so only the web link resolves.
        shadowOf(app).checkActivities(true)
        val browser = ComponentName("org.browser", "Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            browser, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https"); addCategory(Intent.CATEGORY_DEFAULT) }
        )
        // Clears the one-second window before the second tap.
        idle(1000)
        rate.binding.btnRateNow.performClick()
        assertEquals(STORE, rate.next().dataString)

        val exit = start<ExitScreenActivity>()
        exit.binding.btnYes.performClick()
        // finishAffinity marks the activity as finishing.
        assertTrue(exit.isFinishing)
    }

    @Test
    fun rateDialogAsksOnEveryThirdLaunchUntilRated() {
        // Any started activity serves as the context that shows the dialog.
        val activity = start<PrivacyScreen>()
        // Launches one and two show nothing.
        repeat(2) { RateAppUtil(activity).appLaunched() }
        assertNull(ShadowDialog.getLatestDialog())
        // The third launch shows the dialog; its positive button sets the rated flag and opens the
        // rate screen.
        RateAppUtil(activity).appLaunched()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the button click posted.
        idle()
        activity.opened(RateusActivity::class)
        ShadowDialog.reset()
        // Three more launches show nothing, since the rated flag stops the counting.
        repeat(3) { RateAppUtil(activity).appLaunched() }
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun remoteValuesReachTheSettingsAndNotificationsAreAskedFor() {
        // The shared value is changed first, so finding "on" afterwards shows that the fetch
        // replaced the settings object.
        RemoteDataConfig.remoteAdSettings.smart_banner_on.value = "off"
        var fetched = false
        // The fetch builds a fresh settings object, so the value read afterwards comes from it,
        // not from the changed one.
        RemoteDataConfig().getSplashRemoteConfig({ fetched = true }, {})
        idle()
        assertTrue(fetched)
        assertEquals("on", RemoteDataConfig.remoteAdSettings.smart_banner_on.value)

        val activity = start<PrivacyScreen>()
        val ran = mutableListOf<String>()
        checkPermissions(activity, { ran += "completed" }, { ran += "showAd" })
        // The first call finds the permission missing, asks for it and runs showAd.
        assertEquals(POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        // Once granted, the same call runs completed; the list keeps both runs in order.
        checkPermissions(activity, { ran += "completed" }, { ran += "showAd" })
        assertEquals(listOf("showAd", "completed"), ran)
    }
}
