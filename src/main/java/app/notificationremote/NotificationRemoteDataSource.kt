package app.notificationremote

import app.notifications.api.NotificationApi
import com.pridefen.fanniapp.data.notifications.model.NotificationDetailsModel
import com.pridefen.fanniapp.data.notifications.model.NotificationModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NotificationRemoteDataSource(val api: NotificationApi) {

    /**
     * One page (1-based, ten a page) of the worker's notifications of the given types
     * (comma-separated).
     */
    fun fetchItems(page: Int, types: String): Flow<List<NotificationModel>> =
        flow { emit(api.getWorkerNotifications((page - 1) * 10, types)) }

    fun fetchProfile(messageId: String): Flow<NotificationDetailsModel> =
        flow { emit(api.getWorkerMessage(messageId)) }
}
