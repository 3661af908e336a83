package app.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.settings.AppInfo
import com.pridefen.fanniapp.data.base.model.LoginResponse
import com.pridefen.fanniapp.data.base.network.model.ErrorMessageResponse
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.readBomAsCharset

/**
 * Adds common headers to every request and reacts to auth status codes. The navigation callbacks
 * are called from intercept, on whichever thread runs the call.
 */
class AuthInterceptor(
    private val context: Context,
    private val session: TokenStore?,
    private val localeSettings: AppInfo?,
    private val versionName: String,
    private val navigateToSplashScreen: () -> Unit,
    private val navigateToSuspendedScreen: () -> Unit,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Step 1: Fetch authentication details
        val userResponse : LoginResponse ? = session?.getLoginResponse()
        // Only "ar" is passed through. Any other language, or a missing setting, falls back to
        // "en".
        val locale: String = if (localeSettings?.language == "ar") "ar" else "en"

        // Step 2: Prepare the request builder with headers
        val requestBuilder = chain.request().newBuilder().apply {
            // header() replaces any value of the same name already on the request, so these
            // override per-call headers.
            header("Content-Type", "application/json")
            // Add common headers
            header("X-User-Agent", "android-fab-$versionName")  // Custom user-agent
            header("Accept-Language", locale)  // Set the locale

            // Add Authorization header for authenticated requests
            if (userResponse?.token != null) {
                header("Authorization", "Bearer ${userResponse?.token}")
            }
        }

        // Step 3: Perform the request
        val response = chain.proceed(requestBuilder.build())

        // Step 4: Handle error codes like 401 (Unauthorized) and 409 (Conflict)
        when (response.code) {
            401, 403 -> {  // Unauthorized or forbidden
                // Parse error message from a copy of the response body, leaving the body itself
                // for the caller
                val source = response.peekBody(Long.MAX_VALUE)
                val bodyString = source.source().use {
                    // A byte-order mark at the start of the body takes precedence over the
                    // declared charset. The declared charset is used if present, otherwise UTF-8.
                    val charset = source.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                    it.readString(it.readBomAsCharset(charset))
                }

                val errorResponse = try {
                    Gson().fromJson(
                        bodyString,
                        ErrorMessageResponse::class.java
                    )
                } catch (e: JsonParseException) {
                    null
                }

                // Post the parsed error to the main thread
                Handler(Looper.getMainLooper()).post {
                }

                // Log the user out and navigate to the splash screen
                session?.sharedPreferences?.edit()?.remove("USER")?.commit()
                // commit() writes synchronously, so both keys are removed before navigation
                // starts.
                session?.sharedPreferences?.edit()?.remove("WORKER_DETAILS")?.commit()

                navigateToSplashScreen()
            }

            409 -> {  // Conflict (User suspended)
                // The stored session is kept here. Only navigation happens.
                navigateToSuspendedScreen()
            }
        }

        // The response is returned for every status, so callers still see 401, 403 and 409.
        return response
    }
}
