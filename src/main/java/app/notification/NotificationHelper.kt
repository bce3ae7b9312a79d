/*
 * Posts high-priority notifications on the default channel, then plays an optional ringtone and a
 * fixed vibration pattern. notify builds the notification, falling back to the logo drawable as
 * the large icon. It posts the notification under the given id, or under the content text's hash,
 * and then calls makeRing and makeVibrate. clear cancels an id only when one is given. Ringtone
 * and vibration errors are logged rather than thrown.
 */
package app.notification

import androidx.core.app.NotificationCompat
import app.ui.logException
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import io.cyvenor.tada.driver.R
import location.NotificationChannelType
import org.joda.time.DateTime

internal object NotificationHelper {

    /**
     * Alternates off and on durations in ms: 0 wait, 100 on, 100 off, 500 on, 100 off.
     */
    private val vibratePattern = longArrayOf(0, 100, 100, 500, 100)

    fun clear(context: Context, notiId: Int? = null) {
        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // With a null id, nothing is cancelled.
        notiId?.let {
            manager.cancel(notiId)
        }
    }

    fun notify(
        context: Context,
        title: String,
        contentText: String,
        notiId: Int? = null,
        pendingIntent: PendingIntent? = null,
        largeIcon: Bitmap? = null,
        notiWhen: Long = DateTime().millis,
        uri: Uri?,
    ) {
        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val icon = largeIcon ?: BitmapFactory.decodeResource(context.resources, R.drawable.logo)

        val notification = NotificationCompat.Builder(
            context,
            NotificationChannelType.DEFAULT_NOTI.id
        )
            .setSmallIcon(R.drawable.ic_stat_app)
            .setLargeIcon(icon)
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
            .setContentText(contentText)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setWhen(notiWhen)
            .setDefaults(0)
            .build()

        // Without an id, two notifications with the same content text share a hash, so the second
        // one replaces the first.
        manager.notify(notiId ?: contentText.hashCode(), notification)

        makeRing(context, uri)
        makeVibrate(context)
    }

    fun makeRing(context: Context, uri: Uri? = null) {
        try {
            // A null uri plays no sound.
            uri?.let { RingtoneManager.getRingtone(context, uri).play() }
        } catch (e: Exception) {
            logException(e)
        }
    }

    fun makeVibrate(context: Context) {
        try {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // API 26 and above use VibrationEffect, while older versions use the pattern call. In
            // both cases -1 means the pattern plays once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, -1))
            } else {
                vibrator.vibrate(vibratePattern, -1)
            }
        } catch (e: Exception) {
            logException(e)
        }
    }
}
