/*
 * Reads worker details stored as JSON in shared preferences under "WORKER_DETAILS", decodes them
 * with Moshi and emits the model to the collector, or null if none are stored.
 */
package tallelia

import com.pridefen.fanniapp.data.user.model.WorkerDetailsModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import json.fromJson
import kotlinx.coroutines.flow.FlowCollector
import app.storage.UserLocalDataSource

class GetWorkerDetailsFlow(private val localDataSource: UserLocalDataSource) {
    suspend fun invoke(collector: FlowCollector<WorkerDetailsModel?>) {
        val jsonString = localDataSource.preferences.sharedPreferences.getString("WORKER_DETAILS", "")

        // An empty string means no worker details have been stored yet
        val model =
            if (jsonString == "") null else {
                // A new Moshi instance with the Kotlin reflection adapter factory is built on
                // every call to decode the stored string into WorkerDetailsModel.
                fromJson(
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build(),
                    jsonString!!,
                    WorkerDetailsModel::class.java,
                )
            }
        collector.emit(model)
    }

}
