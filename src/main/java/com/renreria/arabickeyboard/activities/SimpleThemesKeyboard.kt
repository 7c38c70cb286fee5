/*
 * Lists fourteen keyboard themes, each row showing an image and a title. Tapping a row saves its
 * position as the int "theme" in the default shared preferences, then opens TestKeyboardScreen.
 * onCreate sets the toolbar title, records a launch with RateAppUtil, may show an interstitial
 * when a remote setting is "on", and then builds the list and the back button. The banner is
 * refreshed on every resume, and back simply finishes the activity.
 */
package com.renreria.arabickeyboard.activities

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.AdapterView
import android.widget.SimpleAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.renreria.arabickeyboard.R
import com.renreria.arabickeyboard.databinding.ActivityThemesBinding
import com.renreria.arabickeyboard.extensions.showInterAppsFun
import com.renreria.arabickeyboard.extensions.showSmartBanner
import com.renreria.arabickeyboard.remoteConfig.RemoteDataConfig
import com.renreria.arabickeyboard.utils.RateAppUtil
import java.util.ArrayList
import java.util.HashMap

class SimpleThemesKeyboard : AppCompatActivity() {

    lateinit var binding: ActivityThemesBinding
    private var mSharedPreferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    /**
     * Titles and images are paired by index, so both arrays must keep the same order and length. A
     * row's position is also the value saved as "theme".
     */
    var themeTitles = arrayOf(
        "Theme 1",
        "Theme 2",
        "Theme 3",
        "Theme 4",
        "Theme 5",
        "Theme 6",
        "Theme 7",
        "Theme 8",
        "Theme 9",
        "Theme 10",
        "Theme 11",
        "Theme 12",
        "Theme 13",
        "Theme 14",
    )
    /**
     * The images are not in numeric order: row 0 shows k12 and row 11 shows k1. So a row's saved
     * position is its index here, not the number in its drawable name.
     */
    var themeImages = intArrayOf(
        R.drawable.k12,
        R.drawable.k2,
        R.drawable.k3,
        R.drawable.k4,
        R.drawable.k5,
        R.drawable.k6,
        R.drawable.k7,
        R.drawable.k8,
        R.drawable.k9,
        R.drawable.k10,
        R.drawable.k11,
        R.drawable.k1,
        R.drawable.k13,
        R.drawable.k14
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThemesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initFun()
        showInterFun()
        setAdapter()
        setClicks()
    }

    private fun initFun() {
        binding.constToolbar.txtName.text = getString(R.string.themes)
        RateAppUtil(this).appLaunched()
    }

    private fun showInterFun() {
        // The interstitial is requested only when the remote value is exactly "on". That same
        // value is passed on as the third argument, so it is always "on" there. The completion
        // callback does nothing.
        if (RemoteDataConfig.remoteAdSettings.themes_inter_simple.value == "on") {
            showInterAppsFun(
                this,
                this,
                RemoteDataConfig.remoteAdSettings.themes_inter_simple.value
            ) {

            }
        }
    }

    private fun setAdapter() {
        val listItem = ArrayList<HashMap<String, String>>()
        // An images array shorter than the titles throws ArrayIndexOutOfBoundsException here.
        for (i in themeTitles.indices) {
            val map = HashMap<String, String>()
            map["title"] = themeTitles[i]
            // The map holds only strings, so the drawable id is stored as text. SimpleAdapter
            // parses a numeric string back into a resource id for an ImageView.
            map["image"] = themeImages[i].toString()
            listItem.add(map)
        }
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The "from" keys and "to" view ids pair by position: "image" fills iconss and "title"
        // fills txticonss.
        val adapter = SimpleAdapter(
            baseContext, listItem, R.layout.activity_listview, arrayOf("image", "title"),
            intArrayOf(R.id.iconss, R.id.txticonss)
        )
        binding.simpleListView.adapter = adapter
        binding.simpleListView.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l ->
            editor = mSharedPreferences!!.edit()
            try {
                // Each branch stores the position itself, so tapping row 5 saves theme = 5. A
                // position above 13 saves nothing but still shows the toast and opens the test
                // screen.
                when (i) {
                    0 -> editor!!.putInt("theme", 0).apply()
                    1 -> editor!!.putInt("theme", 1).apply()
                    2 -> editor!!.putInt("theme", 2).apply()
                    3 -> editor!!.putInt("theme", 3).apply()
                    4 -> editor!!.putInt("theme", 4).apply()
                    5 -> editor!!.putInt("theme", 5).apply()
                    6 -> editor!!.putInt("theme", 6).apply()
                    7 -> editor!!.putInt("theme", 7).apply()
                    8 -> editor!!.putInt("theme", 8).apply()
                    9 -> editor!!.putInt("theme", 9).apply()
                    10 -> editor!!.putInt("theme", 10).apply()
                    11 -> editor!!.putInt("theme", 11).apply()
                    12 -> editor!!.putInt("theme", 12).apply()
                    13 -> editor!!.putInt("theme", 13).apply()
                }
                Toast.makeText(
                    this@SimpleThemesKeyboard,
                    getString(R.string.theme_change),
                    Toast.LENGTH_SHORT
                ).show()
                // This activity is not finished, so leaving the test screen returns to this list.
                startActivity(Intent(this@SimpleThemesKeyboard, TestKeyboardScreen::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setClicks() {
        binding.constToolbar?.imgBack?.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        bannerFun()
    }

    private fun bannerFun() {
        binding.bannerAdView.adViewBanner.showSmartBanner(this)
    }

    /**
     * Finishing directly skips the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }
}
