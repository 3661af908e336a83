package app.storage

import app.network.TokenStore
import app.support.putPreference
import com.pridefen.fanniapp.data.base.model.LoginResponse
import com.pridefen.fanniapp.data.user.model.WorkerDetailsModel
import hh.e0_2
import jh.b_2
import json.JsonUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import tallelia.GetUserFlow
import yk.o0_2

class UserLocalDataSource(val preferences: TokenStore) {

    /**
     * flowOn moves the upstream read onto o0_2.b; the collector keeps its own context.
     */
    fun getRequestIdFlow(): Flow<String> = flow(GetUserFlow(this)).flowOn(o0_2.b)

    /**
     * Each save replaces the previous TOKEN value.
     */
    fun saveToken(token: String) {
        putPreference(preferences.sharedPreferences, "TOKEN", token)
    }

    /**
     * Stored as JSON under USER, and saving again overwrites the earlier user.
     */
    fun saveUser(userModel: LoginResponse) {
        val builder = e0_2.a_2()
        builder.a(b_2())
        val string = JsonUtils.toJson(e0_2(builder), userModel, LoginResponse::class.java)
        putPreference(preferences.sharedPreferences, "USER", string)
    }

    fun saveWorkerDetails(workerDetails: WorkerDetailsModel) {
        // Builds a fresh builder per call, set up the same way as in saveUser.
        val builder = e0_2.a_2()
        builder.a(b_2())
        val string = JsonUtils.toJson(e0_2(builder), workerDetails, WorkerDetailsModel::class.java)
        putPreference(preferences.sharedPreferences, "WORKER_DETAILS", string)
    }

}
