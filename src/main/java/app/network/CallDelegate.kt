package app.network

import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback

/**
 * Passes cancel, isCanceled and request straight to the wrapped call. enqueue wraps the callback
 * so failures arrive as AppException.
 */
internal abstract class CallDelegate<TIn, TOut>(protected val proxy: Call<TIn>) : Call<TOut> {

    override fun clone(): Call<TOut> {
        return ResponseCall(proxy.clone()) as Call<TOut>
    }

    override fun enqueue(callback: Callback<TOut>) {
        proxy.enqueue(
            ErrorResponseCallback(
                callback as Callback<Any>,
                this as ResponseCall<Any>
            ) as Callback<TIn>
        )
    }

    override fun cancel() = proxy.cancel()

    override fun isCanceled() = proxy.isCanceled

    override fun request(): Request = proxy.request()
}
