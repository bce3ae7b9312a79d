/*
 * Adapts DispatchJobCardActivity to the Activity Result API. A param object becomes the launch
 * intent, and the returned intent becomes a DispatchResult or null.
 */
package io.cyvenor.tada.driver.ui.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import io.cyvenor.tada.driver.model.response.RideModel
import app.db.dao.RideEventFlowRegistry.RideCategory

class DispatchJobCardContract : ActivityResultContract<DispatchJobCardContract.DispatchJopCardActivityParam, DispatchResult?>() {

    override fun createIntent(context: Context, input: DispatchJopCardActivityParam): Intent {
        return DispatchJobCardActivity.createIntent(
                context,
                input.ride,
                input.target,
                shouldShowResult = input.shouldShowResult,
                isMissed = input.isMissed)
            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): DispatchResult? {
        // Any code other than RESULT_OK yields null, and so does an intent without the extra.
        if (resultCode != Activity.RESULT_OK) return null
        return intent?.getParcelableExtra(DispatchJobCardActivity.EXTRA_RESULT)
    }

    /**
     * Each field maps one-to-one onto the activity's launch extras.
     */
    data class DispatchJopCardActivityParam(
        val ride: RideModel?,
        val target: RideCategory,
        val shouldShowResult: Boolean,
        val isMissed: Boolean
    )
}
