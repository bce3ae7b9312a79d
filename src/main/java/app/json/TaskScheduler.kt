package app.json

import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Runs jobs one at a time on a thread of its own, at once or after a delay; [cancelAllJobs] drops
 * those that have not run yet.
 */
internal class TaskScheduler(name: String) {
    private val executor: ScheduledExecutorService = ThreadPools.newSingleThreadScheduledExecutor(name)
    private val jobs = mutableListOf<Future<*>>()

    @Synchronized
    fun execute(job: () -> Unit) {
        jobs.removeAll { it.isDone }
        jobs.add(executor.submit(job))
    }

    @Synchronized
    fun schedule(job: () -> Unit, delay: Long, unit: TimeUnit) {
        jobs.removeAll { it.isDone }
        jobs.add(executor.schedule(job, delay, unit))
    }

    @Synchronized
    fun cancelAllJobs() {
        jobs.forEach { it.cancel(false) }
        jobs.clear()
    }
}
