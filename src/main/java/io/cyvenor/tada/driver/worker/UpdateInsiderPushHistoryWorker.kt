/*
 * Runs one-shot work that calls the push history use case once the network is connected, then maps
 * its Resource result to a WorkManager result. start uses KEEP, so a request made while one is
 * already pending is ignored. doWork fails at once when there is no access token.
 */
package io.cyvenor.tada.driver.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.bank.display.PreferenceStore
import app.driver.api.Resource
import usecase.NoParam
import usecase.UpdateInsiderPushHistoryUseCase

/**
 * The use case and preference constructor parameters require a custom WorkerFactory rather than
 * WorkManager's default.
 */
class UpdateInsiderPushHistoryWorker(
    context: Context,
    param: WorkerParameters,
    val updateInsiderPushHistoryUseCase: UpdateInsiderPushHistoryUseCase,
    val preference: PreferenceStore
) : CoroutineWorker(context, param) {
    companion object {
        private const val UNIQUE_TAG = "UpdateInsiderPushHistoryWorker"

        fun startUpdateInsiderPushHistoryWorker(applicationContext: Context) {
            val constraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

            val intentWorker = OneTimeWorkRequest.Builder(UpdateInsiderPushHistoryWorker::class.java)
                .setConstraints(constraints)
                .build()

            WorkManager.getInstance(applicationContext)
                .enqueueUniqueWork(UNIQUE_TAG, ExistingWorkPolicy.KEEP, intentWorker)
        }
    }

    override suspend fun doWork(): Result {
        val accessToken = preference.accessToken
        // A missing or blank token returns failure, which WorkManager does not retry.
        if (accessToken.isNullOrBlank()) return Result.failure()

        val resource = updateInsiderPushHistoryUseCase(NoParam)

        // ResourceError maps to failure with no retry, while Loading is treated like success and
        // ends the work.
        return when (resource) {
            is Resource.ResourceSuccess -> {
                Result.success()
            }
            is Resource.ResourceError -> Result.failure()
            Resource.ResourceLoading -> Result.success()
        }
    }
}
