package user.remote

import kotlinx.coroutines.flow.FlowCollector

class UserLogoutFlow(
    private val dataSource: UserRemoteDataSource
) {

    suspend operator fun FlowCollector<Any?>.invoke(

    ) {
        val response = dataSource.api.logout()
        // body() may be null, which is why the collector takes Any?.
        emit(response.body())
    }
}
