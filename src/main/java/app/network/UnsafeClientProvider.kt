package app.network

import okhttp3.OkHttpClient
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Provides the client builder with its SSL socket factory, hostname verifier and timeouts.
 */
object UnsafeClientProvider : () -> OkHttpClient.Builder {
    override fun invoke(): OkHttpClient.Builder {
        try {
            // Using the platform's default trust managers to validate certificate chains
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            val sslContextSoca: SSLContext = SSLContext.getInstance("SSL")
            sslContextSoca.init(null, trustManagers, SecureRandom())

            // Creating an ssl socket factory with these trust managers
            val sslSocketFactory = sslContextSoca.socketFactory

            val builder = OkHttpClient.Builder()
            builder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
            // Setting the hostname verifier
            val hostnameVerifier = TrustAllHostnameVerifier()
            builder.hostnameVerifier(hostnameVerifier)
            // Timeouts in minutes
            val unit = TimeUnit.MINUTES
            builder.connectTimeout(1, unit)
            builder.readTimeout(1, unit)
            builder.writeTimeout(1, unit)
            return builder
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
