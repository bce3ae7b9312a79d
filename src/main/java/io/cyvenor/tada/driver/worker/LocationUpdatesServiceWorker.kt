/*
 * Runs one-shot work that switches location updates online and schedules the next alarm period.
 * start can delay the run and enqueues it under a file-level unique name, which the health check
 * worker reuses for its restarts. doWork does nothing unless the app is the driver application
 * with location logging enabled.
 */
package io.cyvenor.tada.driver.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import io.cyvenor.tada.driver.MvlDriverApplication
import java.util.concurrent.TimeUnit
import location.LocationServiceAlarm

class LocationUpdatesServiceWorker(
    val context: Context,
    param: WorkerParameters
) : CoroutineWorker(context, param) {

    companion object {
        fun start(applicationContext: Context, delayMs: Long = 0) {
            val builder = OneTimeWorkRequest.Builder(LocationUpdatesServiceWorker::class.java)
            // A zero or negative delay leaves no initial delay, so the work is eligible at once.
            if(delayMs > 0) {
                builder.setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
            }
            val work = builder.build()

            // REPLACE collapses repeated starts into the latest request, dropping any pending one.
            WorkManager.getInstance(applicationContext)
                .enqueueUniqueWork(WORK_ID, ExistingWorkPolicy.REPLACE, work)
        }
    }

    override suspend fun doWork(): Result {
        val application = applicationContext as? MvlDriverApplication ?: return Result.success()

        if (application.appLifecycleTracker.shouldLocationLogging.not()) {
            return Result.success()
        }

        application.appLifecycleTracker.toggleLocationUpdateToOnline()

        // Runs after the online toggle so the next alarm period follows the restarted updates.
        LocationServiceAlarm(context).scheduleNextPeriod()
        return Result.success()
    }
}

private const val WORK_ID = "LocationUpdatesServiceWorker"
