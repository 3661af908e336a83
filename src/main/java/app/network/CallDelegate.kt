package app.network

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Passes execute, isExecuted, cancel, isCanceled, request and timeout straight to the wrapped call. enqueue wraps the callback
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

    override fun execute(): Response<TOut> = proxy.execute() as Response<TOut>

    override fun isExecuted() = proxy.isExecuted

    override fun cancel() = proxy.cancel()

    override fun isCanceled() = proxy.isCanceled

    override fun request(): Request = proxy.request()

    override fun timeout(): Timeout = proxy.timeout()
}
