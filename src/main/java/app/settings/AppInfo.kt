package app.settings

import android.content.SharedPreferences
import java.util.Locale

/**
 * App settings kept in the app's preferences file. The language ("ar" or "en") drives the
 * Accept-Language header; until one is saved the device language is used.
 */
class AppInfo(private val preferences: SharedPreferences) {

    var language: String?
        get() = preferences.getString("LANGUAGE", null) ?: Locale.getDefault().language
        set(value) {
            preferences.edit().putString("LANGUAGE", value).apply()
        }

    fun saveLanguage(language: String) {
        this.language = language
    }
}
