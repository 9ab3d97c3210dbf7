/*
 * Posts one ongoing, low-importance notification, titled with the app name, whose tap opens
 * LaunchAdOutActivity. Each update posts under the same fixed id, so it replaces the earlier
 * notification instead of adding another.
 */
package com.renrilin.stepward.module.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.renrilin.stepward.R
import com.renrilin.stepward.module.lauch.LaunchAdOutActivity

// The app's ongoing notification, which opens the launch screen
class StepNotification {
    companion object {
        private const val CHANNEL_ID = "step"
        private const val NOTIFICATION_ID = 1
        val source = "step_notification"

        fun update(context: Context) {
            val name = context.getString(R.string.app_name)
            // Channels exist only from Android O on; creating an existing channel id again does
            // not make a second one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.getSystemService(NotificationManager::class.java)
                    .createNotificationChannel(NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW))
            }
            // Request code 0 and an equal intent on every call make each update reuse one
            // PendingIntent. FLAG_IMMUTABLE is required when targeting Android 12 or later.
            val open = PendingIntent.getActivity(
                context, 0, Intent(context, LaunchAdOutActivity::class.java), PendingIntent.FLAG_IMMUTABLE
            )
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(name)
                .setContentIntent(open)
                .setOngoing(true)
                .build()
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
        }
    }
}
