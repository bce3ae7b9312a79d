/*
 * Wraps a second count as a Duration, with ordering, addition and conversion to Milliseconds.
 */
package app.json

import java.util.concurrent.TimeUnit

@JvmInline
internal value class Seconds(override val value: Long) : Duration {
    override val timeUnit: TimeUnit
        get() = TimeUnit.SECONDS

    operator fun compareTo(other: Seconds): Int =
        value.compareTo(other.value)

    /**
     * Multiplies by 1000, so Seconds(3) becomes Milliseconds(3000).
     */
    inline val inMillis: Milliseconds
        get() = Milliseconds(value * 1000)

    operator fun plus(other: Seconds): Seconds =
        Seconds(value + other.value)
}
