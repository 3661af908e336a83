package app.network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Retrofit factory that claims only service methods returning Call<T>, takes T out and hands it to
 * ResponseCallAdapterFactory; any other return type gets null, so Retrofit moves on to its next
 * factory.
 */
class ProxyCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        // For example, Call<User> yields User.
        val callType: Type = getParameterUpperBound(0, returnType as ParameterizedType)
        return ResponseCallAdapterFactory<Any>(callType)
    }
}
