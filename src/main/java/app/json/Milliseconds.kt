/*
 * Wraps a millisecond count as a Duration without boxing, and orders two values by their raw
 * count.
 */
package app.json

import java.util.concurrent.TimeUnit

@JvmInline
internal value class Milliseconds(override val value: Long) : Duration {
    override val timeUnit: TimeUnit
        get() = TimeUnit.MILLISECONDS

    operator fun compareTo(other: Milliseconds): Int =
        value.compareTo(other.value)
}
