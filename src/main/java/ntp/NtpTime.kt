/*
 * Holds the result of one NTP exchange in four fields that subclasses set, while create picks
 * NetworkNtpTime from API 26 (O) on and SocketNtpTime below it.
 */
package ntp

import android.os.Build

import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Random

abstract class NtpTime {
    companion object {
        fun create(): NtpTime {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                NetworkNtpTime()
            else
                SocketNtpTime()
        }

        internal fun random(): Random = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                SecureRandom.getInstanceStrong()
            else
                SecureRandom()
        } catch (e: NoSuchAlgorithmException) {
            // Used when no strong SecureRandom algorithm exists, which gives a non-cryptographic
            // generator seeded from the wall clock.
            Random(System.currentTimeMillis())
        }
    }

    var currentNtpTimeInMillis: Long = 0L
        protected set // local_time + --offsetInMillis-- (default)
    /**
     * This is the elapsedRealtime tick matching currentNtpTimeInMillis, so adding the ticks
     * elapsed since then gives the present time.
     */
    var currentNtpTimeReference: Long = 0L
        protected set // elapsedRealtime
    var lastRoundTripTime: Long = 0L
        protected set
    var currentClockOffset: Long = 0L
        protected set
}
