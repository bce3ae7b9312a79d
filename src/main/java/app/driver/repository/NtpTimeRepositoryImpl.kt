package app.driver.repository

import ntp.NtpTimeProvider

class NtpTimeRepositoryImpl(private val ntpTrueTime: NtpTimeProvider) : TrueTimeDataSource {

    /**
     * Lazy, so the NTP clock is obtained on the first time request and not at construction.
     */
    private val clock by lazy {
        ntpTrueTime.safeNtpClock
    }

    override suspend fun getCurrentTimeInMillis(): Long {
        // Falls back to the device clock when the NTP clock fails
        return try {
            clock.now()
        } catch (t: Exception) {
            t.printStackTrace()
            System.currentTimeMillis()
        }
    }
}
