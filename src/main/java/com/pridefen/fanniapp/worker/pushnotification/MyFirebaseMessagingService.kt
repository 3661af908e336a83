/*
 * Turns incoming push messages into system notifications and caches new device tokens. Each
 * message first sends a local "REFRESH" broadcast, then picks the text key by language and posts a
 * notification that opens HomeActivity. A message with "senderId" is treated as chat: it is shown,
 * with a "CHAT_KEY" extra, only when ChatActivity is not on top of the first app task.
 * showNotification posts to "FENRANO_CHANNEL_ID", which NotificationChannelHelper.createChannel
 * must have registered on O and above. Token caching runs in coroutines under job, which onDestroy
 * cancels.
 */
package com.pridefen.fanniapp.worker.pushnotification

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.home.view.activity.HomeActivity
import com.pridefen.fanniapp.worker.requests.chat.activity.ChatActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import app.wrap.ServiceHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.user.StatisticsRepository

@AndroidEntryPoint
class MyFirebaseMessagingService : Hilt_MyFirebaseMessagingService() {

    /**
     * Its inner repository caches the token in onNewToken.
     */
    @Inject
    lateinit var saveFcmTokenUseCase: StatisticsRepository
    /**
     * Supplies the app language that decides which data key holds the text.
     */
    @Inject
    lateinit var settingsUseCase: ServiceHolder
    /**
     * Parent of the token-caching coroutines, so cancelling it in onDestroy stops any that are
     * still running.
     */
    private val job = Job()

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    override fun onMessageReceived(pushMessage: RemoteMessage) {
        super.onMessageReceived(pushMessage)



        //send refresh broadcast
        val intent = Intent("REFRESH")
        intent.putExtra("REFRESH",true)

        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // Sent for every message before any key checks, so listeners refresh even when no
        // notification follows.
        localBroadcastManager.sendBroadcast(intent)

        // With "ar" the text is always read from "message". Otherwise "textEn" is used if present,
        // else "message". For example, language "en" with data {message: "Hi"} reads "Hi".
        var lang = "textEn"
        if(settingsUseCase.service.getLanguage() == "ar"){
            lang = "message"
        }else if (!pushMessage.data.containsKey(lang)){
            lang = "message"
        }

        //Notification data for Agent Chat Screen
        if (pushMessage.data.containsKey("senderId")) {

            // Stays false if the activity manager or the task lookup fails, so a failure leads to
            // a notification being shown.
            var activityRunning = false
            val activityManager = try {
                getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            }catch (e:Exception){
                e.printStackTrace()
                null
            }
            if (activityManager != null) {

                try {

                    val tasks = activityManager.appTasks

                    // Throws when the app has no task. The catch then leaves activityRunning
                    // false.
                    val task = tasks[0]

                    val taskInfo = task.taskInfo
                    val topActivity = taskInfo.topActivity
                    val topActivityName = topActivity?.className

                    // Compares fully qualified class names. A null top activity never matches.
                    activityRunning = ChatActivity::class.java.name == topActivityName
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }


            //Check activity is not running
            if(!activityRunning){
                // A chat message with nothing under the chosen key shows nothing and ends here.
                val notificationText = pushMessage.data[lang] ?: return
                val intentSuccess = Intent(this, HomeActivity::class.java)
                // NEW_TASK is needed to start an activity from a service context. CLEAR_TASK makes
                // HomeActivity the only activity in the task.
                intentSuccess.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intentSuccess.putExtra("CHAT_KEY",true)

                showNotification(this, intentSuccess, notificationText)
                // If ChatActivity is on top, control instead reaches the block below, whose
                // "senderId" check skips it, so no notification is shown.
                return
            }
        }

        //Notification data for regular notification HomeActivity
        if(pushMessage.data.containsKey(lang) && !pushMessage.data.containsKey("senderId")) {
            val notificationText = pushMessage.data[lang]
            val intentSuccess = Intent(this, HomeActivity::class.java)
            intentSuccess.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            showNotification(this, intentSuccess, notificationText!!)
        }
    }

    /**
     * Registers the notification channel, called with a HomeActivity as its context.
     */
    object NotificationChannelHelper {
        /**
         * On O and above, this channel must exist before showNotification posts to
         * "FENRANO_CHANNEL_ID", or nothing is displayed.
         */
        fun createChannel(context: HomeActivity) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager



            // Custom Sound
            val soundUri: Uri = try {
            // Builds an android.resource URI to the bundled raw sound, falling back to the default
            // notification sound if building it throws.
            Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.raw.fenrano_noti)}catch (e:java.lang.Exception){
                e.printStackTrace()
                Settings.System.DEFAULT_NOTIFICATION_URI
            }

            // create +  register the channel on the system
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel =
                    NotificationChannel("FENRANO_CHANNEL_ID", "FENRANO_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH)
                notificationChannel.enableVibration(true)


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val attributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                    notificationChannel.setSound(soundUri, attributes)
                }

                // Creating an id that already exists leaves its sound and importance as first
                // registered.
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }

    companion object {

        /**
         * Request code shared by every content PendingIntent.
         */
        private const val defaultCode = 0

        fun showNotification(
            context: Context,
            intent: Intent,
            notificationText: String
        ) {

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and above.
            // FLAG_CANCEL_CURRENT cancels an earlier PendingIntent matching this code and intent
            // (extras are ignored in that match), so the new one carries the current extras.
            val resultPendingIntent = PendingIntent.getActivity(
                context,
                defaultCode,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )


            // Custom Sound
            var soundUri: Uri = try {
                // Same URI as the channel's sound. Here it is only applied below O.
                Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.raw.fenrano_noti)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Settings.System.DEFAULT_NOTIFICATION_URI
            }


            // Notification Building
            val notificationBuilder = NotificationCompat.Builder(context, "FENRANO_CHANNEL_ID")
            notificationBuilder.setContentTitle(context.getString(R.string.app_name))
            notificationBuilder.setSmallIcon(R.drawable.logo_notification)


            notificationBuilder.setOngoing(false)
            notificationBuilder.setContentText(notificationText)
            // Tapping the notification dismisses it.
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setContentIntent(resultPendingIntent)


            // Before O the sound is set on the notification itself; later the channel carries it
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                notificationBuilder.setSound(soundUri)
            }

            // The millisecond clock truncated to Int gives each post its own id, so notifications
            // stack rather than replace each other. Two posts in the same millisecond share an id,
            // and the later one replaces the earlier.
            val notificationId = System.currentTimeMillis().toInt()

            notificationManager.notify(notificationId, notificationBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        // Runs when FCM issues a new token. With no dispatcher given, the scope uses
        // Dispatchers.Default.
        CoroutineScope(job).launch {
            saveFcmTokenUseCase.repository.cacheDeviceToken(token)
        }
    }
}
