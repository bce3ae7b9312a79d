/*
 * Each time lifecycleOwner reaches state, collects routing-number labels from the view model's
 * uiState and hands each label to a BankRoutingLabelCollector for the activity; suspends until the
 * lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RoutingNumberLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgBankingActivity
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // A new BankRoutingLabelCollector is built for each label, and collectLatest cancels its
        // emit if a newer label arrives first.
        BankRoutingNumberLabelFlow(activity.viewModel.uiState).collectLatest { label ->
            BankRoutingLabelCollector(activity).emit(label)
        }
    }
}
