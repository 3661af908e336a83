/*
 * Wraps the worker config request in a cold flow, so each collection makes a fresh call.
 */
package app.configremote

import app.config2.ConfigApi
import com.pridefen.fanniapp.data.configuration.model.ConfigModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConfigRemoteDataSource(val api: ConfigApi) {
    fun fetchConfig(): Flow<ConfigModel> = flow { emit(api.fetchWorkerConfig()) }
}
