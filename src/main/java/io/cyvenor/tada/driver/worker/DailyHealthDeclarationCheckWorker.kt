/*
 * Schedules a one-shot check that, at a requested time, opens the daily health declaration screen
 * on top of the receiving screens. startWorker turns the target time into a delay from now and
 * enqueues it under one unique name. It remembers the time in a companion field so that repeated
 * calls with the same time do nothing, and cancelWorker clears that field and cancels the work.
 * When doWork runs, it needs all of these: a foreground app, a non-blank access token, online
 * state, one of the two receiving activities current, and activity visibility. Only then does it
 * start the declaration activity.
 */
package io.cyvenor.tada.driver.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.ui.isForeground
import io.cyvenor.tada.driver.MvlDriverApplication
import io.cyvenor.tada.driver.ui.dailyhealthdeclaration.DailyHealthDeclarationActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogActivity
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

class DailyHealthDeclarationCheckWorker(
    context: Context,
    param: WorkerParameters
) : CoroutineWorker(context, param) {
    companion object {
        fun startWorker(context: Context, requiredTime: DateTime?) {
            // A null time, or the same time as the last scheduled one, enqueues nothing, so
            // calling this twice with an equal DateTime schedules only once.
            if (requiredTime != null && requiredTime != scheduledTime) {
                scheduledTime = requiredTime

                // Delay is the gap from now in milliseconds, e.g. target 10:30:00 and now 10:00:00
                // gives 1,800,000 ms.
                val nextRunDelay = requiredTime.millis - DateTime.now().millis

                val request = OneTimeWorkRequest.Builder(DailyHealthDeclarationCheckWorker::class.java)
                    .setInitialDelay(nextRunDelay, TimeUnit.MILLISECONDS)
                    .build()

                // REPLACE makes a new target time supersede any pending run under WORK_ID.
                WorkManager.getInstance(context)
                    .enqueueUniqueWork(
                        WORK_ID,
                        ExistingWorkPolicy.REPLACE,
                        request
                    )
            }
        }

        /**
         * Lives only in process memory and is compared by DateTime equality; cancelWorker resets
         * it so the same time can be scheduled again.
         */
        private var scheduledTime: DateTime? = null

        fun cancelWorker(applicationContext: Context) {
            scheduledTime = null
            val workManager = WorkManager.getInstance(applicationContext)
            workManager.cancelUniqueWork(WORK_ID)
        }

        private const val WORK_ID = "DailyHealthDeclarationChecker"
    }

    override suspend fun doWork(): Result {
        // Every exit returns success, so WorkManager never retries this check.
        val application = applicationContext as? MvlDriverApplication ?: return Result.success()
        val currentActivityName = application.appLifecycleTracker.currentActivityNameValue ?: return Result.success()

        if (application.isForeground().not()) return Result.success()

        val preference = application.preference

        // Each takeIf turns the chain to null when its condition fails, which skips the final let
        // block.
        preference.accessToken
            .takeIf { it.isNullOrBlank().not() }
            ?.takeIf { application.driverRepository.onlineState.value }
            ?.takeIf {
                arrayOf(
                    ReceivingActivity::class.java.name,
                    ReceivingDialogActivity::class.java.name
                ).contains(currentActivityName)
            }
            ?.let {
                if (MvlDriverApplication.activityVisible) {
                    val intent = DailyHealthDeclarationActivity.createIntent(
                        applicationContext,
                        true
                    )
                    application.startActivity(intent)
                }
            }

        return Result.success()
    }
}
