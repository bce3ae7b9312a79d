/*
 * Builds the ongoing, low-priority notification for the location channel, with no sound or
 * vibration. Tapping it opens ReceivingActivity through a PendingIntent made from an intent
 * created with a true flag.
 */
package location

import android.app.Notification
import android.graphics.BitmapFactory
import android.content.Context

import androidx.core.app.NotificationCompat

import app.intent.PendingIntentFactory

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity

object LocationNotificationFactory {
    /**
     * Posting again with this constant ID replaces the existing notification instead of adding a
     * second one.
     */
    const val NOTIFICATION_ID = 9999999

    fun getNotification(context: Context): Notification {
        val intent = PendingIntentFactory.getActivity(
            context,
            0,
            ReceivingActivity.createIntent(context, true),
            0
        )
        // On Android 8 and later, importance, sound and vibration come from the channel with this
        // id. The priority, sound and vibrate settings here mainly matter on older versions.
        val builder = NotificationCompat.Builder(context, NotificationChannelType.LOCATIONS.id)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
            .setContentTitle(context.getString(R.string.foregroundNotiText))
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setSound(null)
            .setContentIntent(intent)
            .setVibrate(longArrayOf(0L))
            .setSmallIcon(R.drawable.ic_danama_title_logo)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher))
            .setShowWhen(false)

        val notification: Notification
        notification = builder.build()
        return notification
    }
}
