/*
 * Saves a value under a key, choosing the typed putter by runtime type; null goes through
 * putString, which removes the key, and other types throw.
 */
package app.support

import android.content.SharedPreferences

fun SharedPreferences.putPreference(key: String, value: Any?) {
    when (value) {
        is Int -> edit()?.putInt(key, value)?.apply()
        is Long -> edit()?.putLong(key, value)?.apply()
        is Boolean -> edit()?.putBoolean(key, value)?.apply()
        is Float -> edit()?.putFloat(key, value)?.apply()
        is String, null -> edit()?.putString(key, value as String?)?.apply()
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
}
