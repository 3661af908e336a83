package app.network

import android.content.SharedPreferences
import app.json.JsonUtils
import com.pridefen.fanniapp.data.base.model.LoginResponse

/**
 * Provides the login information stored in [SharedPreferences].
 */
class TokenStore(private val preferences: SharedPreferences) {
    fun getLoginResponse(): LoginResponse? {
        val userString = preferences.getString("USER", "")
        if (userString.equals("", ignoreCase = false)) {
            return null
        }
        val builder = hh.e0_2.a_2()
        builder.a(jh.b_2())
        val moshi1 = hh.e0_2(builder)
        val user = JsonUtils.fromJson(moshi1, userString!!, LoginResponse::class.java)
        return user
    }

}
