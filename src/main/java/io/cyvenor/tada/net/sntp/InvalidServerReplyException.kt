package io.cyvenor.tada.net.sntp

import java.io.IOException

/**
 * Thrown when an NTP server's reply cannot be trusted: an unsynchronized clock, a mode other than
 * server or broadcast, a kiss-o'-death or out-of-range stratum, or an empty transmit time.
 */
class InvalidServerReplyException(message: String) : IOException(message)
