/*
 * Shows the auto-accept warning dialog for every value the view model's flow emits, suspending the
 * caller until collection is cancelled.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class AutoAcceptWarningCollector(private val activity: ReceivingActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.receivingViewModel.showAutoAcceptWarningDialog.collectLatest {
            AutoAcceptWarningDialog(activity)()
        }
    }
}
