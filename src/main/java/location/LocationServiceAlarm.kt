/*
 * Restarts the location foreground service through one-shot exact alarms that broadcast to
 * LocationRestartReceiver. start and restart cancel any pending alarm and schedule one 3 seconds
 * ahead. Each alarm fires once, so every later firing needs its own scheduleNextPeriod call, which
 * queues the next alarm 30 seconds out. If exact alarms are not permitted, nothing is scheduled
 * and the chain stops.
 */
package location

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import io.cyvenor.tada.driver.util.LocationRestartReceiver

import org.joda.time.DateTime

import logging.Logger

class LocationServiceAlarm(private val context: Context) {

    companion object {
        private const val action = "io.cyvenor.tada.driver.action.RESTART_LOCATION_FGS"
        private const val START_DELAY_SECONDS = 3
        private const val PERIOD_SECONDS = 30
    }

    /**
     * The same component, action and request code 0 are used each time, so every call yields a
     * matching PendingIntent. That lets cancel find the pending alarm, and FLAG_UPDATE_CURRENT
     * reuse it rather than add another.
     */
    private fun createAlarmPendingIntent(): PendingIntent {
        val intent = Intent(context, LocationRestartReceiver::class.java)
            .setAction(action)

        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

        return PendingIntent.getBroadcast(context, 0, intent, flags)
    }

    private fun scheduleAlarm2(delaySeconds: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return

        // Android 12(S)부터는 정확 알람 권한 필요 (OEM에 따라 설정에서 허용해야 할 수 있음)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Without permission, this returns without scheduling, so no further restarts happen
            // until a later call succeeds.
            if (!alarmManager.canScheduleExactAlarms()) {
                Logger.w("Exact alarm permission not granted; skipping scheduleAlarm()")
                return
            }
        }

        // Wall-clock time to match RTC_WAKEUP. For example, a delay of 30 gives now plus 30000 ms.
        val startTime = DateTime()
            .plusSeconds(delaySeconds)
            .millis

        setAlarm(alarmManager, startTime, createAlarmPendingIntent())
    }

    private fun setAlarm(alarmManager: AlarmManager, startTime: Long, alarmIntent: PendingIntent) {
        // setExactAndAllowWhileIdle can fire during Doze, though the system may throttle how often
        // such alarms run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // ----------- API 23 Above
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                startTime,
                alarmIntent
            )
        } else {
            alarmManager.setExact(
                AlarmManager.RTC_WAKEUP,
                startTime,
                alarmIntent
            )
        }
    }

    fun cancel() {
        Logger.d("LocationServiceAlarmUtil cancel()")
        val alarm = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

        alarm?.cancel(createAlarmPendingIntent())
    }

    fun restart() {
        Logger.d("LocationServiceAlarmUtil restart()")
        start()
    }

    fun scheduleNextPeriod() {
        scheduleAlarm2(PERIOD_SECONDS)
    }

    fun start() {
        Logger.d("LocationServiceAlarmUtil start()")
        // Cancelling first means a repeated start leaves a single pending alarm.
        cancel()
        scheduleAlarm2(START_DELAY_SECONDS)
    }
}
