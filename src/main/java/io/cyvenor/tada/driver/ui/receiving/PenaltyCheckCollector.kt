/*
 * Shows a PenaltyDialog with the message of each emitted PenaltyExistanceCheckResponse, with
 * EmptyAction and DialogDismissAction as its callbacks, then stores it in activity.dialogState.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.model.response.PenaltyExistanceCheckResponse
import io.cyvenor.tada.driver.ui.dialog.PenaltyDialog
import kotlinx.coroutines.flow.FlowCollector

internal class PenaltyCheckCollector<T>(private val activity: ReceivingActivity) : FlowCollector<PenaltyExistanceCheckResponse> {
    override suspend fun emit(value: PenaltyExistanceCheckResponse) {
        // A null or hidden dialogState lets a new dialog show, but emissions are dropped while one
        // is visible.
        if (activity.dialogState?.isShowing != true) {
            val penaltyDialog = PenaltyDialog(
                activity.context,
                null,
                value.message,
                EmptyAction,
                DialogDismissAction(activity),
                true,
            )
            penaltyDialog.show()
            activity.dialogState = penaltyDialog
        }
    }
}
