/*
 * Holds the ad settings that the app reads through the companion's remoteAdSettings and refreshes
 * them from Firebase Remote Config. byKey lists the settings by reflection over the fields, whose
 * values serve first as defaults and then as targets for fetched values. The companion field is
 * replaced only after a successful fetch, so readers see either the old object or a fully filled
 * new one.
 */
package com.renreria.arabickeyboard.remoteConfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

private const val BANNER_TEST_ID = "ca-app-pub-3940256099942544/6300978111"

class RemoteAdDetails(var value: String)

/** The remote ad settings with their in-app defaults: flags "on", ad ids the ads SDK's public test units. */
class RemoteAdSettings {
    val share_inter_simple = RemoteAdDetails("on")
    val smart_banner_id = RemoteAdDetails(BANNER_TEST_ID)
    val smart_banner_on = RemoteAdDetails("on")
    val splash_dash_inter_simple = RemoteAdDetails("on")
    val splash_inter_id = RemoteAdDetails("ca-app-pub-3940256099942544/1033173712")
    val dash_native_simple = RemoteAdDetails("on")
    val themes_inter_simple = RemoteAdDetails("on")
    val app_open_on_simple = RemoteAdDetails("on")
    val splash_smart_banner_id = RemoteAdDetails(BANNER_TEST_ID)
    val splash_smart_banner_on = RemoteAdDetails("on")

    /** Each setting under its remote key, which is its field's name. */
    fun byKey() = javaClass.declaredFields.associate {
        // Kotlin keeps val backing fields private, so access is opened before get.
        it.isAccessible = true
        it.name to it.get(this) as RemoteAdDetails
    }
}

class RemoteDataConfig {
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    /** Fetches and activates the remote values into remoteAdSettings; on a failed fetch the defaults stay. */
    fun getSplashRemoteConfig(onSuccess: () -> Unit, onFailure: () -> Unit) {
        val settings = RemoteAdSettings()
        val byKey = settings.byKey()
        // A key that is absent remotely then reads back its in-app default.
        remoteConfig.setDefaultsAsync(byKey.mapValues { it.value.value })
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Writes into the same objects byKey holds, so settings carries the fetched values
                // before it is published.
                byKey.forEach { (key, details) -> details.value = remoteConfig.getString(key) }
                remoteAdSettings = settings
                onSuccess()
            } else {
                onFailure()
            }
        }
    }

    companion object {
        var remoteAdSettings = RemoteAdSettings()
    }
}
