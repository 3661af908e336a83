package app.network

import android.content.Context
import app.model.AppInfo
import com.pridefen.fanniapp.data.base.adapter.CustomDateAdapter
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Objects

/**
 * Builds services of any type.
 *
 * Provides the Moshi, OkHttp and Retrofit builders used to create the service.
 */
class ServiceBuilder<S : Any>(
    private val context: Context,
    /**
     * App information passed to the [AuthInterceptor]
     */
    private val appInfo: AppInfo,
    /**
     * Provider of the stored login information
     */
    private val authTokenProvider: TokenStore,
    /**
     * The API interface the service is created for
     */
    private val serviceInterface: Class<S>,
    private val onTokenRefresh: () -> Unit,
    private val onSessionExpired: () -> Unit
) {

    companion object {
        // Moshi with the CustomDateAdapter registered
        private val moshiLazy: Lazy<hh.e0_2> = lazy(MoshiProvider)

        private val retrofitBuilderLazy: Lazy<sl.b0_2.a_2> =
            lazy(RetrofitBuilderProvider)

        /**
         * Provides the logging interceptor shared by all clients.
         * Initialised only when needed.
         */
        private object LoggingInterceptorProvider : () -> pl.b_2 {
            override fun invoke(): pl.b_2 = pl.b_2(0).apply {
                // Log level
                c = 4
            }
        }

        private val loggingInterceptorLazy: Lazy<pl.b_2> =
            lazy(LoggingInterceptorProvider)

        private object MoshiProvider : () -> hh.e0_2 {
            override fun invoke(): hh.e0_2 {
                val builder = hh.e0_2.a_2()
                val jsonTypeAdapter = CustomDateAdapter()
                val toJsonMethods = ArrayList<hh.a_2.b_2>()
                val fromJsonMethods = ArrayList<hh.a_2.b_2>()
                // Collects the @ToJson and @FromJson methods of the adapter and its superclasses
                var adapterClass: Class<*> = CustomDateAdapter::class.java
                while (adapterClass != Any::class.java) {
                    for (method in adapterClass.declaredMethods) {
                        if (method.isAnnotationPresent(hh.g0_2::class.java)) {
                            method.isAccessible = true
                            val returnType = method.genericReturnType
                            val parameterTypes = method.genericParameterTypes
                            val parameterAnnotations = method.parameterAnnotations
                            val adapterMethod: hh.a_2.b_2
                            if (parameterTypes.size >= 2 && parameterTypes[0] == hh.b0_2::class.java
                                && returnType == Void.TYPE
                                && (2 until parameterTypes.size).all { index ->
                                    val parameterType = parameterTypes[index]
                                    parameterType is ParameterizedType && parameterType.rawType == hh.t_2::class.java
                                }
                            ) {
                                val qualifiers = ih.b_2.g(parameterAnnotations[1])
                                adapterMethod = hh.b_2(parameterTypes[1], qualifiers, jsonTypeAdapter, method,
                                    parameterTypes.size)
                            } else {
                                if (parameterTypes.size != 1 || returnType == Void.TYPE) {
                                    throw IllegalArgumentException("Unexpected signature for " + method
                                            + ".\n@ToJson method signatures may have one of the following structures:\n    <any access modifier> void toJson(JsonWriter writer, T value) throws <any>;\n    <any access modifier> void toJson(JsonWriter writer, T value, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R toJson(T value) throws <any>;\n")
                                }
                                val qualifiers = ih.b_2.g(method.annotations)
                                val parameterQualifiers = ih.b_2.g(parameterAnnotations[0])
                                val nullable = ih.b_2.e(parameterAnnotations[0])
                                adapterMethod = hh.c_2(parameterTypes[0], parameterQualifiers, jsonTypeAdapter, method,
                                    parameterTypes.size, nullable, parameterTypes, returnType, parameterQualifiers,
                                    qualifiers)
                            }
                            val conflicting = hh.a_2.b(toJsonMethods, adapterMethod.a, adapterMethod.b)
                            if (conflicting != null) {
                                throw IllegalArgumentException("Conflicting @ToJson methods:\n    " + conflicting.d
                                        + "\n    " + adapterMethod.d)
                            }
                            toJsonMethods.add(adapterMethod)
                        }
                        if (method.isAnnotationPresent(hh.o_2::class.java)) {
                            method.isAccessible = true
                            val returnType = method.genericReturnType
                            val qualifiers = ih.b_2.g(method.annotations)
                            val parameterTypes = method.genericParameterTypes
                            val parameterAnnotations = method.parameterAnnotations
                            val adapterMethod: hh.a_2.b_2
                            if (parameterTypes.size >= 1 && parameterTypes[0] == hh.x_2::class.java
                                && returnType != Void.TYPE
                                && (1 until parameterTypes.size).all { index ->
                                    val parameterType = parameterTypes[index]
                                    parameterType is ParameterizedType && parameterType.rawType == hh.t_2::class.java
                                }
                            ) {
                                adapterMethod = hh.d_2(returnType, qualifiers, jsonTypeAdapter, method,
                                    parameterTypes.size)
                            } else {
                                if (parameterTypes.size != 1 || returnType == Void.TYPE) {
                                    throw IllegalArgumentException("Unexpected signature for " + method
                                            + ".\n@FromJson method signatures may have one of the following structures:\n    <any access modifier> R fromJson(JsonReader jsonReader) throws <any>;\n    <any access modifier> R fromJson(JsonReader jsonReader, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R fromJson(T value) throws <any>;\n")
                                }
                                val parameterQualifiers = ih.b_2.g(parameterAnnotations[0])
                                val nullable = ih.b_2.e(parameterAnnotations[0])
                                adapterMethod = hh.e(returnType, qualifiers, jsonTypeAdapter, method,
                                    parameterTypes.size, nullable, parameterTypes, returnType, parameterQualifiers,
                                    qualifiers)
                            }
                            val conflicting = hh.a_2.b(fromJsonMethods, adapterMethod.a, adapterMethod.b)
                            if (conflicting != null) {
                                throw IllegalArgumentException("Conflicting @FromJson methods:\n    " + conflicting.d
                                        + "\n    " + adapterMethod.d)
                            }
                            fromJsonMethods.add(adapterMethod)
                        }
                    }
                    adapterClass = adapterClass.superclass
                }
                if (toJsonMethods.isEmpty() && fromJsonMethods.isEmpty()) {
                    throw IllegalArgumentException("Expected at least one @ToJson or @FromJson method on "
                            + CustomDateAdapter::class.java.name)
                }
                builder.a(hh.a_2(toJsonMethods, fromJsonMethods))
                builder.a(jh.b_2())
                return hh.e0_2(builder)
            }
        }

        /**
         * Provider for the Retrofit builder with the Moshi converter and the
         * [ProxyCallAdapterFactory] added.
         */
        private object RetrofitBuilderProvider : () -> sl.b0_2.a_2 {
            override fun invoke(): sl.b0_2.a_2 {
                val retrofitBuilder = sl.b0_2.a_2()
                val moshi = moshiLazy.value
                if (moshi == null) {
                    throw NullPointerException("moshi == null")
                }
                retrofitBuilder.d.add(tl.a_2(moshi))
                retrofitBuilder.e.add(ProxyCallAdapterFactory())
                return retrofitBuilder
            }
        }
    }
    /**
     * The client builder for this service, with the SSL setup and timeouts.
     *
     * Initialised only when needed.
     */
    private val httpClientLazy: Lazy<dl.w_2.a_2> = lazy(UnsafeClientProvider)

    var authInterceptor: AuthInterceptor? = null

    private val baseUrl: String = "https://beta-production-api.example/"
    private val apiVersion = "4.4.1"

    private val httpClientBuilder: dl.w_2.a_2
        get() = httpClientLazy.value

    fun createService(): S {
        // A new AuthInterceptor is created for each service
        authInterceptor = AuthInterceptor(
            context,
            authTokenProvider,
            appInfo,
            apiVersion,
            onTokenRefresh,
            onSessionExpired)
        if (!httpClientBuilder.c.contains(authInterceptor!!)) {
            httpClientBuilder.c.add(authInterceptor!!)
        }
        //Logging interceptor
        if (!httpClientBuilder.d.contains(loggingInterceptorLazy.value)) {
            httpClientBuilder.c.add(loggingInterceptorLazy.value)
        }
        val client: dl.w_2 = dl.w_2(httpClientBuilder)
        val retrofitBuilder = retrofitBuilderLazy.value
        retrofitBuilder.b = client
        //Adding the base url to which our api call will be attached...
        Objects.requireNonNull(baseUrl, "baseUrl == null")
        val urlBuilder = dl.s_2.a_2()
        urlBuilder.d(null, baseUrl)
        val httpUrl = urlBuilder.a()
        val pathSegments = httpUrl.f
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $httpUrl")
        }
        retrofitBuilder.c = httpUrl

        // Building the Retrofit instance from the builder
        val callFactory: dl.d_2.a_2 = retrofitBuilder.b ?: dl.w_2()
        val platform = retrofitBuilder.a
        val executor = platform.a()
        val callAdapterFactories = ArrayList(retrofitBuilder.e)
        val defaultCallAdapterFactory = sl.g_2(executor)
        val java8Types = if (platform.a) 1 else 0
        callAdapterFactories.addAll(
            if (java8Types != 0) Arrays.asList<sl.c_2.a_2>(sl.e.a, defaultCallAdapterFactory)
            else Collections.singletonList(defaultCallAdapterFactory)
        )
        val converterFactories = retrofitBuilder.d
        val allConverterFactories = ArrayList<Any?>(converterFactories.size + 1 + java8Types)
        allConverterFactories.add(sl.a_2())
        allConverterFactories.addAll(converterFactories)
        allConverterFactories.addAll(
            if (java8Types != 0) Collections.singletonList(sl.s_2.a) else Collections.emptyList<Any?>()
        )
        val retrofit = sl.b0_2(callFactory, retrofitBuilder.c, Collections.unmodifiableList(allConverterFactories),
            Collections.unmodifiableList(callAdapterFactories), executor)

        /**
         * Validates the given [serviceInterface] and creates its proxy implementation.
         */
        val service: Class<S> = serviceInterface
        require(service.isInterface) { "API declarations must be interfaces." }
        val deque = ArrayDeque<Class<*>>(1)
        deque.add(service)
        while (!deque.isEmpty()) {
            val clazz = deque.removeFirst()
            if (clazz.typeParameters.isNotEmpty()) {
                val message = StringBuilder("Type parameters are unsupported on ").append(clazz.name)
                if (clazz != service) {
                    message.append(" which is an interface of ").append(service.name)
                }
                throw IllegalArgumentException(message.toString())
            }
            Collections.addAll(deque, *clazz.interfaces)
        }
        // Loads every non-default, non-static API method ahead of use
        if (retrofit.g) {
            val currentPlatform = sl.w_2.c
            for (method in service.declaredMethods) {
                if (!(currentPlatform.a && method.isDefault) && !Modifier.isStatic(method.modifiers)) {
                    retrofit.b(method)
                }
            }
        }
        return Proxy.newProxyInstance(service.classLoader, arrayOf<Class<*>>(service),
            sl.a0_2(retrofit, service)) as S
    }
}
