/*
 * Caches one ConfigModel in SharedPreferences as a Moshi-encoded JSON string. saveConfig
 * overwrites the previous copy, and getConfig decodes it back.
 */
package app.configlocal

import android.content.SharedPreferences
import app.support.putPreference
import com.pridefen.fanniapp.data.configuration.model.ConfigModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import json.JsonUtils

/**
 * The last configuration read from the server, kept as JSON under CONFIG.
 */
class PreferencesDataSource(private val preferences: SharedPreferences) {

    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    fun getConfig(): ConfigModel? {
        val json = preferences.getString("CONFIG", "")
        // A missing key or an empty string yields null, which ConfigRepositoryImpl treats as no
        // cache and answers by fetching from the server.
        return if (json.isNullOrEmpty()) null else JsonUtils.fromJson(moshi, json, ConfigModel::class.java)
    }

    fun saveConfig(config: ConfigModel) {
        preferences.putPreference("CONFIG", JsonUtils.toJson(moshi, config, ConfigModel::class.java))
    }
}
