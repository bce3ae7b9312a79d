/*
 * Holds a five-minute cleanup delay and one shared single-thread scheduler for deferred cleanup.
 */
package app.json

import java.util.concurrent.TimeUnit

private val idleTimeoutMillis = TimeUnit.MINUTES.toMillis(5)

internal val cleanupDelayMillis = idleTimeoutMillis

internal val cleaner = ThreadPools.newSingleThreadScheduledExecutor("vc")
