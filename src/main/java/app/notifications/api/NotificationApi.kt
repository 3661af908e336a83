package app.notifications.api

import com.pridefen.fanniapp.data.notifications.model.NotificationDetailsModel
import com.pridefen.fanniapp.data.notifications.model.NotificationModel
import ul.f_2
import ul.s_2
import ul.t_2

interface NotificationApi {
    /**
     * The page size is fixed at 10 in the path, so callers page only by advancing skip.
     */
    @f_2("notifications/workers?limit=10")
    suspend fun getWorkerNotifications(@t_2("skip") skip: Int, @t_2("types") types: String): List<NotificationModel>

    @f_2("workerMessages/{messageId}")
    suspend fun getWorkerMessage(@s_2("messageId") messageId: String): NotificationDetailsModel
}
