/*
 * Declares the Retrofit endpoint that fetches the worker configuration as a ConfigModel.
 */
package app.config2

import com.pridefen.fanniapp.data.configuration.model.ConfigModel
import retrofit2.http.GET

interface ConfigApi {
    @GET("/misc/configs/worker")
    suspend fun fetchWorkerConfig(): ConfigModel
}
