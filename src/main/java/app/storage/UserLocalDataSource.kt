/*
 * Reads and writes the signed-in user's data in the shared preferences held by TokenStore. Reads
 * are cold flows whose bodies run in separate collector classes that are handed this data source.
 * Writes go straight to preferences, and objects are turned into JSON by Moshi first.
 */
package app.storage

import app.network.TokenStore
import app.support.putPreference
import com.pridefen.fanniapp.data.base.model.LoginResponse
import com.pridefen.fanniapp.data.user.model.WorkerDetailsModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import json.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import tallelia.CheckUserLoggedCollector
import tallelia.GetUserFlow
import tallelia.GetWorkerDetailsFlow

class UserLocalDataSource(val preferences: TokenStore) {

    /**
     * The stored user, or null. flowOn moves the upstream read onto Dispatchers.IO; the collector
     * keeps its own context.
     */
    fun getUser(): Flow<LoginResponse?> = flow { GetUserFlow(this@UserLocalDataSource)(this) }.flowOn(Dispatchers.IO)

    /**
     * Unlike getUser, this flow has no flowOn, so the preference read runs in the collecting
     * coroutine's context.
     */
    fun isUserLoggedIn(): Flow<Boolean> = flow { CheckUserLoggedCollector(this@UserLocalDataSource).invoke(this) }

    fun getCachedWorkerDetails(): Flow<WorkerDetailsModel?> =
        flow { GetWorkerDetailsFlow(this@UserLocalDataSource).invoke(this) }

    fun saveToken(token: String) {
        preferences.sharedPreferences.putPreference("TOKEN", token)
    }

    /**
     * Builds a new Moshi instance with the Kotlin reflection adapter on every call, then stores
     * the JSON under USER.
     */
    fun saveUser(userModel: LoginResponse) {
        val builder = Moshi.Builder()
        builder.add(KotlinJsonAdapterFactory())
        val string = JsonUtils.toJson(builder.build(), userModel, LoginResponse::class.java)
        preferences.sharedPreferences.putPreference("USER", string)
    }

    /**
     * Accepts null and passes it on to JsonUtils, so what gets stored for null depends on that
     * helper.
     */
    fun saveWorkerDetails(workerDetails: WorkerDetailsModel?) {
        val builder = Moshi.Builder()
        builder.add(KotlinJsonAdapterFactory())
        val string = JsonUtils.toJson(builder.build(), workerDetails, WorkerDetailsModel::class.java)
        preferences.sharedPreferences.putPreference("WORKER_DETAILS", string)
    }

}
