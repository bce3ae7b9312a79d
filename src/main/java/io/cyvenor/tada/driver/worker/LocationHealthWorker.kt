/*
 * Runs a periodic background check that asks for nearby rides while the app's lifecycle tracker
 * says locations should be logged. If that request returns an error, it tells the tracker to
 * switch location updates back to online. startHealthWorker schedules the check under WORK_ID with
 * a connected-network constraint, and cancelWorker removes it by the same name. Every return path
 * of doWork reports success.
 */
package io.cyvenor.tada.driver.worker

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import usecase.NearbyRidesUseCase
import io.cyvenor.tada.driver.MvlDriverApplication
import java.util.concurrent.TimeUnit
import app.driver.api.Resource

/**
 * The use case arrives through the constructor, so whatever creates this worker must pass it along
 * with the context and parameters.
 */
class LocationHealthWorker(context:Context, param:WorkerParameters, val getAsyncNearbyRidesUseCase: NearbyRidesUseCase):CoroutineWorker(context, param) {

    companion object {
        /**
         * Enqueue and cancel both key on this name, so changing it would leave an already
         * scheduled job unreachable.
         */
        const val WORK_ID = "LocationHealthChecker"

        fun startHealthWorker(applicationContext: Context) {
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            // Fifteen minutes is WorkManager's minimum periodic interval.
            val requestBuilder = PeriodicWorkRequestBuilder<LocationHealthWorker>(15, TimeUnit.MINUTES)
                    .setConstraints(constraints)
                    .build()
            // KEEP leaves an existing schedule untouched, so repeated calls do not restart its
            // timer.
            WorkManager.getInstance(applicationContext)
                    .enqueueUniquePeriodicWork(WORK_ID, ExistingPeriodicWorkPolicy.KEEP, requestBuilder)

        }

        fun cancelWorker(applicationContext: Context) {
            WorkManager.getInstance(applicationContext).cancelUniqueWork(WORK_ID)
        }
    }

    override suspend fun doWork(): Result {
        // A context that is not this application ends the run as success without doing any work.
        val application = applicationContext as? MvlDriverApplication ?: return Result.success()
        val shouldLoggingLocations = application.appLifecycleTracker.shouldLocationLogging
        if (shouldLoggingLocations.not())
            return Result.success()
        val res = getAsyncNearbyRidesUseCase.invoke(NearbyRidesUseCase.NearbyRidesParam(true))
        // Any result other than Resource.Error is treated as healthy.
        return if (res is Resource.Error) {
            timber.log.Timber.d("__ LocationHealthChecker: doWork error")
            // The request failed, so switch location updates back to online on the main thread
            Handler(Looper.getMainLooper()).post { application.appLifecycleTracker.toggleLocationUpdateToOnline() }
            // Returning success after an error avoids a WorkManager retry, so the next check
            // happens only at the next period.
            Result.success()
        } else {
            timber.log.Timber.d("__ LocationHealthChecker: doWork success")
            Result.success()
        }
    }
}
