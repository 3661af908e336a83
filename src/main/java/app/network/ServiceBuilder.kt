package app.network

import android.content.Context
import app.settings.AppInfo
import com.pridefen.fanniapp.data.base.adapter.CustomDateAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds services of any type.
 *
 * Provides the Moshi, OkHttp and Retrofit builders used to create the service.
 */
class ServiceBuilder<S : Any>(
    private val api2Context: Context,
    /**
     * App information passed to the [AuthInterceptor]
     */
    private val settings: AppInfo,
    /**
     * Provider of the stored login information
     */
    private val manager: TokenStore,
    /**
     * The API interface the service is created for
     */
    private val serviceType: Class<S>,
    private val onTokenExpired: () -> Unit,
    private val onLoggedOut: () -> Unit
) {

    companion object {
        // Moshi with the CustomDateAdapter registered
        private val moshiLazy: Lazy<Moshi> = lazy(MoshiProvider)

        private val retrofitBuilderLazy: Lazy<Retrofit.Builder> =
            lazy(RetrofitBuilderProvider)

        /**
         * Provides the logging interceptor shared by all clients.
         * Initialised only when needed.
         */
        private object LoggingInterceptorProvider : () -> HttpLoggingInterceptor {
            override fun invoke(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
                // Log level
                level = HttpLoggingInterceptor.Level.BODY
            }
        }

        private val loggingInterceptorLazy: Lazy<HttpLoggingInterceptor> =
            lazy(LoggingInterceptorProvider)

        private object MoshiProvider : () -> Moshi {
            override fun invoke(): Moshi {
                val builder = Moshi.Builder()
                // The @ToJson and @FromJson methods of the adapter are collected by Moshi
                builder.add(CustomDateAdapter())
                builder.add(KotlinJsonAdapterFactory())
                return builder.build()
            }
        }

        /**
         * Provider for the Retrofit builder with the Moshi converter and the
         * [ProxyCallAdapterFactory] added.
         */
        private object RetrofitBuilderProvider : () -> Retrofit.Builder {
            override fun invoke(): Retrofit.Builder {
                val retrofitBuilder = Retrofit.Builder()
                val moshi = moshiLazy.value
                retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(moshi))
                retrofitBuilder.addCallAdapterFactory(ProxyCallAdapterFactory())
                return retrofitBuilder
            }
        }
    }
    /**
     * The client builder for this service, with the SSL setup and timeouts.
     *
     * Initialised only when needed.
     */
    private val httpClientLazy: Lazy<OkHttpClient.Builder> = lazy(UnsafeClientProvider)

    var authInterceptor: AuthInterceptor? = null

    // The system property "app.baseUrl" (e.g. a local test server) replaces the default host.
    private val baseUrl: String = System.getProperty("app.baseUrl") ?: "https://beta-production-api.example/"
    // The system property "app.directionsUrl" (e.g. a local test server) takes the Directions calls
    // that RequestApi sends to the absolute maps.googleapis.com URL.
    private val directionsUrl: HttpUrl? = System.getProperty("app.directionsUrl")?.toHttpUrl()
    private val apiVersion = "4.4.1"

    private val httpClientBuilder: OkHttpClient.Builder
        get() = httpClientLazy.value

    fun createService(): S {
        // A new AuthInterceptor is created for each service
        authInterceptor = AuthInterceptor(
            api2Context,
            manager,
            settings,
            apiVersion,
            onTokenExpired,
            onLoggedOut)
        if (!httpClientBuilder.interceptors().contains(authInterceptor!!)) {
            httpClientBuilder.addInterceptor(authInterceptor!!)
        }
        //Logging interceptor
        if (!httpClientBuilder.interceptors().contains(loggingInterceptorLazy.value)) {
            httpClientBuilder.addInterceptor(loggingInterceptorLazy.value)
        }
        directionsUrl?.let { to ->
            httpClientBuilder.addInterceptor { chain ->
                val url = chain.request().url
                chain.proceed(if (url.host != "maps.googleapis.com") chain.request() else chain.request().newBuilder()
                    .url(url.newBuilder().scheme(to.scheme).host(to.host).port(to.port).build()).build())
            }
        }
        val client: OkHttpClient = httpClientBuilder.build()
        val retrofitBuilder = retrofitBuilderLazy.value
        retrofitBuilder.client(client)
        //Adding the base url to which our api call will be attached...
        // (it must end in /)
        retrofitBuilder.baseUrl(baseUrl)

        // Building the Retrofit instance from the builder
        val retrofit = retrofitBuilder.build()

        /**
         * Validates the given [serviceType] and creates its proxy implementation.
         */
        return retrofit.create(serviceType)
    }
}
