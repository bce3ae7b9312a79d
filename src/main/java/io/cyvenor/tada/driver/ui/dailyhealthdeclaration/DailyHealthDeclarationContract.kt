/*
 * Wraps the declaration activity as an activity-result contract. Launching stores the caller's
 * onNext callback, and parsing the result hands it back only when the activity reports success.
 */
package io.cyvenor.tada.driver.ui.dailyhealthdeclaration

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class DailyHealthDeclarationContract :
    ActivityResultContract<DailyHealthDeclarationContract.Params, DailyHealthDeclarationContract.ContractResult?>() {
    data class Params(val onNext: () -> Unit)

    sealed interface ContractResult {
        data class ConfirmDeclaration(val onNext: () -> Unit) : ContractResult
        data object None : ContractResult
    }

    /**
     * Holds the callback between createIntent and parseResult. Launching the same contract
     * instance again with new Params replaces it.
     */
    var onNext: () -> Unit = { }

    override fun createIntent(context: Context, input: Params) = DailyHealthDeclarationActivity.createIntent(context)
        .also { onNext = input.onNext }

    /**
     * Any result code other than OK, such as a cancel, gives null. OK with no intent or without a
     * true RESULT_SUCCESS extra gives None.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ContractResult? {
        return if (resultCode == Activity.RESULT_OK) {
            if (intent?.getBooleanExtra(DailyHealthDeclarationActivity.RESULT_SUCCESS, false) == true) {
                ContractResult.ConfirmDeclaration(onNext)
            } else ContractResult.None
        } else {
            null
        }
    }
}
