/*
 * Shows or hides the activity's bank name spinner from each Boolean a flow emits.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class VisibilityObserver(private val activity: RegistrationDgBankingActivity) : FlowCollector<Boolean> {
    /**
     * False maps to GONE, so a hidden spinner takes no layout space.
     */
    override suspend fun emit(value: Boolean) =
        activity.binding.bankNameSpinner.setVisibility(if (value) View.VISIBLE else View.GONE)
}
