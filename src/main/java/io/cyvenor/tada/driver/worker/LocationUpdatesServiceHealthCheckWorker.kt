/*
 * Runs a periodic watchdog that restarts location updates when the last stored location is stale.
 * start registers a 15-minute job that runs only on a connected network, and cancel removes it.
 * Each run exits early unless the app is the driver application with location logging on. It then
 * compares the stored location's timestamp with the current time and, past 20 seconds, enqueues
 * LocationUpdatesServiceWorker.
 */
package io.cyvenor.tada.driver.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.bank.display.PreferenceStore
import io.cyvenor.tada.driver.MvlDriverApplication
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * The extra PreferenceStore parameter means this worker cannot be built by WorkManager's default
 * factory, which only supplies Context and WorkerParameters.
 */
class LocationUpdatesServiceHealthCheckWorker(
        val context: Context,
        param: WorkerParameters,
        val preference: PreferenceStore
) : CoroutineWorker(context, param) {

    companion object {
        const val WORK_ID = "LocationUpdatesServiceHealthCheckWorker"
        fun start(applicationContext: Context) {
            val constraints =
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

            val work = PeriodicWorkRequest.Builder(
                    LocationUpdatesServiceHealthCheckWorker::class.java,
                    15, TimeUnit.MINUTES
            )
                    .setConstraints(constraints)
                    .build()

            // KEEP leaves an existing periodic job and its schedule untouched, so calling start
            // repeatedly does not reset the period.
            WorkManager.getInstance(applicationContext)
                .enqueueUniquePeriodicWork(WORK_ID, ExistingPeriodicWorkPolicy.KEEP, work)
        }

        fun cancel(applicationContext: Context) {
            WorkManager.getInstance(applicationContext)
                .cancelUniqueWork(WORK_ID)
        }
    }

    override suspend fun doWork(): Result {
        val application = applicationContext as? MvlDriverApplication ?: return Result.success()
        if (application.appLifecycleTracker.shouldLocationLogging.not()) {
            return Result.success()
        }

        // Restart location updates when the last stored location is older than this interval
        val updateInterval = 20000
        val lastLocation = preference.latestLocation
        val currentTime = System.currentTimeMillis()
        // With no stored location the time falls back to 0, making delta huge so a restart always
        // happens.
        val lastUpdateTime = lastLocation?.t ?: 0L
        val delta = currentTime - lastUpdateTime
        // t is compared directly to System.currentTimeMillis(); e.g. delta 25,000 exceeds 20,000
        // and restarts, while 12,000 is skipped.
        if (delta > updateInterval) {
            // Dividing by 1000f prints the age in seconds, e.g. 25000 becomes 25.0.
            Timber.d("__ LocationUpdatesServiceHealthCheckWorker: doWork restart (last update = %.1fs ago)", delta/1000f)
            LocationUpdatesServiceWorker.start(application)
        } else {
            Timber.d("__ LocationUpdatesServiceHealthCheckWorker: doWork skip (fresh: %.1fs)", delta/1000f)
        }
        return Result.success()
    }
}
