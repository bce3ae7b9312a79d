/*
 * Creates JDK executors whose threads carry a prefix, by passing a NamedThreadFactory into the
 * matching Executors method. Each call builds a fresh factory, so numbering restarts at 0 for each
 * executor. For example, two executors with prefix io each get a thread named io-0.
 */
package app.json

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors.newCachedThreadPool
import java.util.concurrent.Executors.newFixedThreadPool
import java.util.concurrent.Executors.newSingleThreadExecutor
import java.util.concurrent.Executors.newSingleThreadScheduledExecutor
import java.util.concurrent.ScheduledExecutorService

internal object ThreadPools {
    /**
     * One worker runs tasks in submission order. Its thread is prefix-0 unless it dies and is
     * replaced.
     */
    fun newSingleThreadExecutor(threadNamePrefix: String): ExecutorService =
        newSingleThreadExecutor(
            NamedThreadFactory(
                threadNamePrefix
            )
        )

    /**
     * Idle threads are reused, and new ones are created on demand, so the suffix keeps rising as
     * the pool grows.
     */
    fun newCachedThreadPool(threadNamePrefix: String): ExecutorService =
        newCachedThreadPool(
            NamedThreadFactory(
                threadNamePrefix
            )
        )

    /**
     * Executors rejects a non-positive nThreads with IllegalArgumentException.
     */
    fun newFixedThreadPool(nThreads: Int, threadNamePrefix: String): ExecutorService =
        newFixedThreadPool(
            nThreads,
            NamedThreadFactory(
                threadNamePrefix
            )
        )

    fun newSingleThreadScheduledExecutor(threadNamePrefix: String): ScheduledExecutorService =
        newSingleThreadScheduledExecutor(
            NamedThreadFactory(
                threadNamePrefix
            )
        )

    /**
     * Hands creation to CancelableExecutorService.newSingleThreadExecutor with the same prefix.
     */
    fun newCancelableSingleThreadExecutor(
        threadNamePrefix: String
    ): CancelableExecutorService = CancelableExecutorService.newSingleThreadExecutor(threadNamePrefix)
}
