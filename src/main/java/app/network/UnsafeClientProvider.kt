package app.network

import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Provides the client builder with its SSL socket factory, hostname verifier and timeouts.
 */
object UnsafeClientProvider : () -> dl.w_2.a_2 {
    override fun invoke(): dl.w_2.a_2 {
        try {
            // Using the platform's default trust managers to validate certificate chains
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            val sslContextSoca: SSLContext = SSLContext.getInstance("SSL")
            sslContextSoca.init(null, trustManagers, SecureRandom())

            // Creating an ssl socket factory with these trust managers
            val sslSocketFactory = sslContextSoca.socketFactory

            val builder = dl.w_2.a_2()
            builder.a(sslSocketFactory, trustManagers[0] as X509TrustManager)
            // Setting the hostname verifier
            val hostnameVerifier = TrustAllHostnameVerifier()
            if (hostnameVerifier != builder.r) {
                builder.x = null
            }
            builder.r = hostnameVerifier
            // Timeouts in minutes
            val unit = TimeUnit.MINUTES
            builder.u = el.b_2.b(unit)
            builder.v = el.b_2.b(unit)
            builder.w = el.b_2.b(unit)
            return builder
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
