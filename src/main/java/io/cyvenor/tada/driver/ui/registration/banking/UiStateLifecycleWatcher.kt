/*
 * While owner is at least at state, feeds routing-number visibility flags from the view model's
 * uiState to a BankRoutingVisibilityCollector for the activity, restarting collection each time
 * the lifecycle re-enters state.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun UiStateLifecycleWatcher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgBankingActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        // distinctUntilChanged drops consecutive repeats, so states whose visibility goes true,
        // true, false reach the collector as only true, then false.
        val flow = RoutingNumberVisibleFlow(activity.viewModel.uiState)
            .distinctUntilChanged()
        flow.collect(BankRoutingVisibilityCollector(activity))
    }
}
