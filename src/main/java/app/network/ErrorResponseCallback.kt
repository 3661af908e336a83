/*
 * Turns the outcome of a Retrofit call into either a success with a rebuilt raw response or a
 * failure carrying an AppException, and hands it to the wrapped delegate callback. Every result is
 * reported against the stored ResponseCall, not the call Retrofit passes in. Error bodies of
 * non-2xx responses are decoded with Moshi into ErrorMessageResponse to pick a message.
 */
package app.network

import app.model.AppException
import com.pridefen.fanniapp.data.base.network.model.ErrorMessageResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Protocol
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

// AppException types: 1 I/O failure, 2 unauthorized (401), 3 other HTTP error, 4 any other failure
 class ErrorResponseCallback(
    private val delegate: Callback<Any>,
    private val call: ResponseCall<Any>
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, throwable: Throwable) {
        val isIOException = throwable is IOException

        // A null throwable message becomes an empty code string rather than null.
        val mappedThrowable = if (isIOException)
            AppException(exceptionType = 1)
        else
            AppException(exceptionType = 4, code = throwable.message ?: "", _message = null)

        delegate.onFailure(this.call, mappedThrowable)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Only the raw HTTP status decides success, so 204 passes while 304 goes to the error
        // path.
        val success = response.raw().code in 200..299
        // The original status and headers are not carried over, so a 201 reaches the delegate as
        // 200.
        if (success) {
            // Pass the body on with a synthetic 200 OK raw response
            this@ErrorResponseCallback.delegate.onResponse(
                this@ErrorResponseCallback.call,
                Response.success(
                    response.body(),
                    okhttp3.Response.Builder()
                                .code(200)
                                .message("OK")
                                .protocol(Protocol.HTTP_1_1)
                                .request(Request.Builder().url("http://localhost/").build())
                                .build()
                )
            )
        } else {
            try {
                var error: ErrorMessageResponse? = null
                // An IOException while reading the body leaves error null, and the failure is
                // still reported with the status code.
                try {
                    error = parseErrorBody(response)
                } catch (ioException: IOException) {
                    ioException.printStackTrace()
                }
                // The first entry of errors wins when that list is non-empty; otherwise the
                // top-level message is used, and both are null when there is no parsed body.
                val errorMessage = if (error?.errors.isNullOrEmpty()) error?.message else error?.errors?.get(0)?.message
                // For example, 401 gives type 2, while 403 or 500 gives type 3.
                val errorType = if (response.raw().code == 401) 2 else 3
                this@ErrorResponseCallback.delegate.onFailure(
                    this@ErrorResponseCallback.call,
                    AppException(exceptionType = errorType, code = response.raw().code.toString(), _message = errorMessage)
                )
            } catch (exception: Exception) {
                // Any other exception is still reported with the same type and code, but with an
                // empty message.
                exception.printStackTrace()
                this@ErrorResponseCallback.delegate.onFailure(
                    this@ErrorResponseCallback.call,
                    AppException(exceptionType = if (response.raw().code == 401) 2 else 3, code = response.raw().code.toString(), _message = "")
                )
            }
        }
    }

    companion object {
        private fun parseErrorBody(response: Response<*>?): ErrorMessageResponse? {
            val responseBody = response?.errorBody() ?: return null

            // A new Moshi instance and adapter are built on each call.
            val jsonMapper = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

            val errorMessageResponseJsonAdapter: JsonAdapter<ErrorMessageResponse> =
                jsonMapper.adapter(ErrorMessageResponse::class.java)

            // nullSafe makes a JSON null literal decode to null instead of throwing.
            val jsonDecoder = errorMessageResponseJsonAdapter.nullSafe()

            return jsonDecoder.fromJson(JsonReader.of(responseBody.source()))
        }
    }

}
