/*
 * Extrapolates the current time from one NTP sample by adding the realtime elapsed since that
 * sample to its stored NTP time.
 */
package ntp

import android.os.SystemClock

data class NtpClock(private val ntpTimeInMillis: Long, private val ntpElapsedTimeInMillis: Long) {

    val currentNtpTimeInMillis: Long
        get() = ntpTimeInMillis

    val ageSinceNtpTime: Long
        get() = SystemClock.elapsedRealtime() - ntpElapsedTimeInMillis

    fun now(): Long = currentNtpTimeInMillis + ageSinceNtpTime
}
