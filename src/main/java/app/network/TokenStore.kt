/*
 * Reads the login response stored as JSON under the "USER" key and parses it with a Moshi instance
 * built anew on each call.
 */
package app.network

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import json.JsonUtils
import com.pridefen.fanniapp.data.base.model.LoginResponse

/**
 * Provides the login information stored in [SharedPreferences].
 */
class TokenStore(context: SharedPreferences) {
    val sharedPreferences: SharedPreferences = context

    fun getLoginResponse(): LoginResponse? {
        val userString = sharedPreferences.getString("USER", "")
        // A missing key also comes back as the "" default, so both cases return null.
        if (userString.equals("", ignoreCase = false)) {
            return null
        }
        val builder = Moshi.Builder()
        builder.add(KotlinJsonAdapterFactory())
        val moshi1 = builder.build()
        val user = JsonUtils.fromJson(moshi1, userString!!, LoginResponse::class.java)
        return user
    }

}
