/*
 * Caches the latest NTP sample as an NtpClock. refresh runs a fresh exchange against the
 * configured server and replaces the cache only on success. safeNtpClock refreshes lazily the
 * first time nothing is cached. The Builder supplies the server and timeout, and the server
 * defaults from a system property.
 */
package ntp

import java.net.UnknownHostException

class NtpTimeProvider private constructor(private val ntpServer: String, private val ntpTimeOut: Int) {
    companion object {
        const val DEFAULT_NTP_SERVER = "time.android.com"
        fun builder(): Builder = Builder()
        fun create(): NtpTimeProvider = Builder().build()
    }

    /**
     * Volatile, so callers reading outside the synchronized refresh see a newly published clock.
     */
    @Volatile
    var ntpClock: NtpClock? = null
        private set

    val hasCache: Boolean
        get() = ntpClock != null

    val safeNtpClock: NtpClock
        get() {
            if (ntpClock == null)
                refresh()
            // If the lazy refresh failed, ntpClock is still null here, so callers get an exception
            // instead of a missing clock.
            return ntpClock ?: throw IllegalStateException("NtpTime not refreshed!!")
        }

    @Synchronized
    fun refresh(): Boolean {
        // A blank server returns false without touching the network and keeps any earlier clock.
        if (ntpServer.isBlank()) return false
        val ntpTime = NtpTime.create()
        val result = ntpTime.loadNtpTime(ntpServer, ntpTimeOut)
        if (result)
            // On failure nothing is written, so an older successful sample stays cached.
            ntpClock = NtpClock(ntpTime.currentNtpTimeInMillis, ntpTime.currentNtpTimeReference)

        return result
    }

    class Builder {
        /** The system property driver.ntp.server when it is set (the setting that points the app at another time server). */
        private var ntpServer: String = System.getProperty("driver.ntp.server") ?: DEFAULT_NTP_SERVER
        private var ntpTimeOut: Int = 10000 // milliseconds

        fun build(): NtpTimeProvider {
            if (ntpServer.isBlank())
                // This rejects a blank host when the provider is built, before any network access.
                throw UnknownHostException("Empty ntp host name has given!")
            return NtpTimeProvider(ntpServer, ntpTimeOut)
        }

        fun ntpServer(ntpServer: String): Builder {
            this.ntpServer = ntpServer
            return this
        }

        fun ntpTimeOut(ntpTimeOut: Int): Builder {
            this.ntpTimeOut = ntpTimeOut
            return this
        }
    }
}
