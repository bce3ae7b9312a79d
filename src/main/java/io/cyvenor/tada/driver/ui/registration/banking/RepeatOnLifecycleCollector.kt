package io.cyvenor.tada.driver.ui.registration.banking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

// Keeps the save button's enabled state in sync while the owner's lifecycle is at least in the given state.
class RepeatOnLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationBankingActivity,
) {
    suspend fun collect() {
        // repeatOnLifecycle suspends until the owner is destroyed. The block is cancelled below
        // the given state and restarted on re-entry.
        owner.lifecycle.repeatOnLifecycle(state) {
            // Each restart attaches a new toggle collector.
            activity.viewModel.saveButtonEnabled.collect(BankSaveButtonToggle(activity))
        }
    }
}
