/*
 * Guarded wrappers around executors that check shutdown state before handing off work and turn
 * rejections into a no-op or a null future. isEnabled is the shared check that every "IfEnabled"
 * helper calls first. The shutdown helpers stop the executor and then wait only a short, bounded
 * time. submitIfEnabledOrCall runs the task on the caller's thread when it cannot be queued.
 */
package app.json

import logging.Logger
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

fun ExecutorService.executeIfEnabled(runnable: Runnable) {
    // Any exception from execute, including a rejection when shutdown happens between the check
    // and the call, is dropped and the runnable never runs.
    try {
        if (this.isEnabled()) {
            execute(runnable)
        }
    } catch (e: Exception) {
        // ignore
    }
}

/** Call form of [executeIfEnabled], for callers that pass the executor first. */
@JvmName("executeIfEnabledOn")
fun executeIfEnabled(executor: ExecutorService, runnable: Runnable) = executor.executeIfEnabled(runnable)

fun ExecutorService.isEnabled(): Boolean {
    if (isShutdown || isTerminated) {
        Logger.dev("isEnabled $this: shutdown=${isShutdown}, terminated=${isTerminated}")
    }
    // Either shutdown or termination disables the executor; the log line above only fires in that
    // case.
    return !isShutdown && !isTerminated
}

fun ScheduledExecutorService.scheduleAtFixedRateIfEnabled(
    task: Runnable,
    initialDelay: Long,
    period: Long,
    unit: TimeUnit
): ScheduledFuture<*>? {
    // Returns null both when the executor is disabled and when scheduling throws, so callers
    // cannot tell the two apart.
    return try {
        if (this.isEnabled()) {
            this.scheduleAtFixedRate(task, initialDelay, period, unit)
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}

fun <T> ScheduledExecutorService?.scheduleIfEnabled(
    task: Callable<T>,
    delay: Long,
    unit: TimeUnit
): Future<T>? {
    return try {
        // A null receiver counts as disabled and yields null.
        if (this?.isEnabled() == true) {
            this.schedule(task, delay, unit)
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}

fun ExecutorService.shutdownAndAwait(timeout: Long = 100) {
    this.shutdown()
    try {
        // The wait is in milliseconds and defaults to 100; on timeout the executor is left
        // shutting down and this returns anyway.
        if (this.awaitTermination(timeout, TimeUnit.MILLISECONDS).not()) {
            Logger.dev("Timeout elapsed before termination. timeout: $timeout ms")
        }
    } catch (e: InterruptedException) {
        Logger.dev(e)
    }
}

fun ExecutorService.shutdownNowAndAwait(timeout: Long = 100): List<Runnable> {
    // shutdownNow interrupts running tasks and returns the ones that never started, which are
    // passed back to the caller.
    val incompleteTasks = this.shutdownNow()
    try {
        if (this.awaitTermination(timeout, TimeUnit.MILLISECONDS).not()) {
            Logger.dev("Timeout elapsed before termination. timeout: $timeout ms")
        }
    } catch (e: InterruptedException) {
        Logger.dev(e)
    }
    return incompleteTasks
}

fun <T> ExecutorService?.submitIfEnabledOrCall(task: Callable<T>): Future<T>? {
    // With no executor the task runs inline; its result is discarded and null is returned, and any
    // exception from call() reaches the caller.
    if (this == null) {
        task.call()
        return null
    }
    val future = try {
        if (this.isEnabled()) {
            this.submit(task)
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
    // A null future means the task was not queued, so it runs here on the calling thread instead.
    if (future == null) {
        task.call()
    }
    return future
}

fun <T> ExecutorService.submitIfEnabled(task: Callable<T>): Future<T>? {
    return try {
        if (this.isEnabled()) {
            this.submit(task)
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}

internal fun <T> ThreadPools.submitOnce(threadNamePrefix: String, call: Callable<T>): Future<T> {
    // shutdown right after submit lets the one submitted task finish and then lets the pool's
    // thread end.
    val pool = newSingleThreadExecutor(threadNamePrefix)
    val task = pool.submit(call)
    pool.shutdown()
    return task
}

/**
 * Same check-then-submit pattern as the ExecutorService version, with every failure mapped to
 * null.
 */
fun <T> CancelableExecutorService.submitIfEnabled(task: Callable<T>): Future<T>? {
    return try {
        if (this.isEnabled()) {
            this.submit(task)
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}
