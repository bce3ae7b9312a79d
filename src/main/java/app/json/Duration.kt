package app.json

import java.util.concurrent.TimeUnit

/**
 * An amount of time in one unit.
 */
internal interface Duration {
    val value: Long
    val timeUnit: TimeUnit
}

/** Seconds as milliseconds: 3.inMillis is 3000. */
internal val Long.inMillis: Long get() = this * 1000L
