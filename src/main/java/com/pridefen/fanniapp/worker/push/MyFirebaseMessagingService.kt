/*
 * Handles Firebase push messages. Every message first sends a local "refresh_requests" broadcast,
 * then, if it carries text, posts a high-priority notification that opens HomeActivity on the
 * requests tab. Messages of type "dashboardNotification" also pass their text to that activity and
 * to an "in_app_notification" broadcast. New tokens are saved through the use case that onCreate
 * injects with Dagger; onCreate runs before either callback.
 */
package com.pridefen.fanniapp.worker.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pridefen.fanniapp.worker.App
import com.pridefen.fanniapp.worker.R
import com.pridefen.fanniapp.worker.presentaion.screens.home.HomeActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import core.main.base.common.domain.usecase.account.SaveFcmTokenUseCase

import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.HasServiceInjector
import dagger.internal.Preconditions

import java.util.Locale

import javax.inject.Inject

class MyFirebaseMessagingService : FirebaseMessagingService() {
    @Inject
    lateinit var saveFcmTokenUseCase: SaveFcmTokenUseCase
    /**
     * The refresh broadcast goes out before the data is checked, so even a message without text
     * refreshes the requests screen.
     */
    override fun onMessageReceived(pushMessage: RemoteMessage) {
        var localIntent = Intent("refresh_requests")
        localIntent.putExtra("message", "This is my message!")
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
        // A device language starting with "ar" always reads "message". Any other language reads
        // "textEn" when present. For example, an English device gets "textEn" if the payload has
        // it and falls back to "message" if not.
        val key = if (Locale.getDefault().language.startsWith("ar") || !pushMessage.data.containsKey("textEn")) "message" else "textEn"
        // If the chosen key is absent, no notification is shown, although the refresh broadcast
        // has already been sent.
        if (pushMessage.data.containsKey(key)) {
            val message = pushMessage.data[key]!!
            val context = App.sInstance.applicationContext
            val notificationBuilder =
                NotificationCompat.Builder(context, context.getString(R.string.default_channel))
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("home_tab", R.id.action_requests)
            if ("dashboardNotification" == pushMessage.data["type"]) {
                intent.putExtra("in app message key", message)
                var localIntent = Intent("in_app_notification")
                localIntent.putExtra("in app message key", message)
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
            }
            // Clearing the task means tapping the notification restarts HomeActivity in a fresh
            // task rather than returning to an existing stack.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK


            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent. The newest message's extras overwrite the older ones, so tapping an
            // older notification delivers the latest extras.
            val pIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as
                    NotificationManager
            // Starts from the system default sound and switches to the bundled raw sound; the
            // catch keeps the default if building the URI fails.
            var alarmSound = Settings.System.DEFAULT_NOTIFICATION_URI
            try {
                alarmSound = Uri.parse(
                    "android.resource://"
                            + context.packageName + "/" + R.raw.notify
                )
            } catch (e: Exception) {
                // keep the default notification sound
            }
            // On Android 8 and later a notification is only shown on an existing channel, so the
            // channel is ensured before notify. A later call with the same id does not change the
            // sound of an already created channel.
            createNotificationChannel(context)
            notificationBuilder.setContentTitle(context.getString(R.string.app_name))
            notificationBuilder.setSmallIcon(R.drawable.ic_logo)
            notificationBuilder.setOngoing(false)
            // Priority and the builder's sound apply only below Android 8; from Android 8 on, the
            // channel's importance and sound govern.
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH)
            notificationBuilder.setContentText(message)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setSound(alarmSound)
            notificationBuilder.setContentIntent(pIntent)
            notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE)
            // Truncating the millisecond clock to Int gives each message its own id, so new
            // notifications stack instead of replacing earlier ones.
            manager.notify(
                System.currentTimeMillis().toInt(),
                notificationBuilder.build()
            )
        }
    }

    private fun createNotificationChannel(context: Context) {
        // Notification channels exist only from API 26, so older devices skip this step entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = context.getString(R.string.default_channel)
            var channelSound = Settings.System.DEFAULT_NOTIFICATION_URI
            try {
                channelSound = Uri.parse(
                    "android.resource://"
                            + context.packageName + "/" + R.raw.notify
                )
            } catch (e: Exception) {
                // keep the default notification sound
            }
            val channelName = context.getString(R.string.app_name)
            val channelDescription = context.getString(R.string.app_desc)
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            channel.description = channelDescription
            val channelManager = context.getSystemService(NotificationManager::class.java)
            channel.setSound(
                channelSound,
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            )
            channelManager!!.createNotificationChannel(channel)
        }
    }

    override fun onNewToken(token: String) {
        // Runs whenever Firebase issues or rotates the token; it relies on onCreate having filled
        // saveFcmTokenUseCase.
        saveFcmTokenUseCase.repository.saveFcmToken(token)
    }

    /**
     * Injection must finish here, because the message and token callbacks read saveFcmTokenUseCase
     * and would fail on an uninitialized lateinit.
     */
    override fun onCreate() {

        super.onCreate()
        val app = application
        val injector: AndroidInjector<in MyFirebaseMessagingService>
        val errorMessage: String
        // Prefers HasAndroidInjector and falls back to HasServiceInjector. An application
        // implementing neither fails service creation with a RuntimeException naming its class.
        if (app is HasAndroidInjector) {
            injector = app.androidInjector()
            errorMessage = "%s.androidInjector() returned null"
        } else {
            if (app !is HasServiceInjector) {
                throw RuntimeException(
                    String.format(
                        "%s does not implement %s or %s",
                        app.javaClass.canonicalName,
                        HasAndroidInjector::class.java.canonicalName,
                        HasServiceInjector::class.java.canonicalName
                    )
                )
            }
            injector = app.serviceInjector()
            errorMessage = "%s.serviceInjector() returned null"
        }
        // The error message is formatted with the application class, so a null injector reports
        // which application returned it.
        Preconditions.checkNotNull(injector, errorMessage, app.javaClass)
        injector.inject(this)
    }
}
