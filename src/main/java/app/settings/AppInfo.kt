package app.settings

import android.content.SharedPreferences
import java.util.Locale

/** App settings kept in the app's preferences: the language ("ar" or "en"), the device's by default. */
class AppInfo(private val preferences: SharedPreferences) {

    var language: String
        get() = preferences.getString("LANGUAGE", null) ?: Locale.getDefault().language
        set(value) = preferences.edit().putString("LANGUAGE", value).apply()
}
