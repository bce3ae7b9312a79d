/*
 * Extends the cancelable wrapper to a ScheduledExecutorService, built on one scheduler passed both
 * to the superclass and to its own field. Only schedule(Callable) records its future in the
 * inherited list, so cancelAll reaches those tasks. The submit overrides, the Runnable schedule
 * forms, execute, invokeAll and invokeAny all go straight to the scheduler and are not tracked.
 */
package app.json

import logging.Logger
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class CancelableScheduledExecutorService(
        private val scheduledExecutorService: ScheduledExecutorService): CancelableExecutorService(scheduledExecutorService),
        ScheduledExecutorService {

    companion object {

        /**
         * Wraps a ThreadPools single-thread scheduler named with the given prefix.
         */
        fun newSingleThreadScheduledExecutor(threadNamePrefix: String): CancelableScheduledExecutorService {

            return CancelableScheduledExecutorService(
                    ThreadPools.newSingleThreadScheduledExecutor(threadNamePrefix)
            )
        }
    }

    /**
     * Adds under the inherited list's monitor. Nothing removes a scheduled future when it
     * completes, so it stays until cancelAll.
     */
    private fun<T> trackScheduled(scheduledFuture: ScheduledFuture<T>): ScheduledFuture<T> {

        futures.withSynchronized {

            futures.add(scheduledFuture)
        }

        return scheduledFuture
    }

    /**
     * Overrides the superclass submit, so these futures are not tracked and cancelAll does not
     * reach them.
     */
    override fun<T> submit(task: Callable<T>): Future<T> {

        return scheduledExecutorService.submit(task)
    }

    override fun submit(task: Runnable): Future<*> {

        return scheduledExecutorService.submit(task)
    }

    /**
     * Casts the inherited executorService, which is the same scheduler given to the constructor,
     * so the cast succeeds and the future is tracked. The inferred return type is nullable; it is
     * null only if the cast fails.
     */
    override fun<T> schedule(callable: Callable<T>, delay: Long, unit: TimeUnit?) = executorService?.let { exec ->

        Logger.dev("submit callable: $callable")

        (exec as? ScheduledExecutorService)?.let {

            val future = it.schedule(callable, delay, unit)

            trackScheduled(future)
        }
    }

    override fun<T> submit(task: Runnable, result: T): Future<T> {

        return scheduledExecutorService.submit(task, result)
    }

    /**
     * Periodic and Runnable-scheduled tasks are not tracked, so cancelAll leaves them running;
     * stop them through the returned future or shutdown.
     */
    override fun scheduleAtFixedRate(command: Runnable?, initialDelay: Long, period: Long, unit: TimeUnit?): ScheduledFuture<*> {

        return scheduledExecutorService.scheduleAtFixedRate(command, initialDelay, period, unit)
    }

    override fun scheduleWithFixedDelay(command: Runnable?, initialDelay: Long, delay: Long, unit: TimeUnit?): ScheduledFuture<*> {

        return scheduledExecutorService.scheduleWithFixedDelay(command, initialDelay, delay, unit)
    }

    override fun schedule(command: Runnable?, delay: Long, unit: TimeUnit?): ScheduledFuture<*> {

        return scheduledExecutorService.schedule(command, delay, unit)
    }

    override fun<T> invokeAny(tasks: MutableCollection<out Callable<T>>?): T {

        return scheduledExecutorService.invokeAny(tasks)
    }

    override fun shutdown() {

        scheduledExecutorService.shutdown()
    }

    override fun shutdownNow(): MutableList<Runnable> {

        return scheduledExecutorService.shutdownNow()
    }

    override fun<T> invokeAll(tasks: MutableCollection<out Callable<T>>): MutableList<Future<T>> {

        return scheduledExecutorService.invokeAll(tasks)
    }

    override fun<T> invokeAll(tasks: MutableCollection<out Callable<T>>, timeout: Long, unit: TimeUnit): MutableList<Future<T>> {

        return scheduledExecutorService.invokeAll(tasks, timeout, unit)
    }

    override fun awaitTermination(timeout: Long, unit: TimeUnit?): Boolean {

        return scheduledExecutorService.awaitTermination(timeout, unit)
    }

    override fun<T> invokeAny(tasks: MutableCollection<out Callable<T>>?, timeout: Long, unit: TimeUnit?): T {

        return scheduledExecutorService.invokeAny(tasks, timeout, unit)
    }

    override fun isShutdown(): Boolean {

        return scheduledExecutorService.isShutdown
    }

    override fun isTerminated(): Boolean {

        return scheduledExecutorService.isTerminated
    }

    /**
     * Unlike the superclass, execute is accepted here and passed through untracked.
     */
    override fun execute(command: Runnable) {

        scheduledExecutorService.execute(command)
    }
}
