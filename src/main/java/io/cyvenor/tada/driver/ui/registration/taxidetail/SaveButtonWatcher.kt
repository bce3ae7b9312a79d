/*
 * Keeps the save button in step with the view model's saveButtonEnabled flow. It collects only
 * while the lifecycle is at least the given state and restarts on return.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun RegistrationTaxiDetailActivity.saveButtonWatcher(lifecycleOwner: LifecycleOwner, currentState: Lifecycle.State) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(currentState) {
        viewModel.saveButtonEnabled.collect(SaveButtonEmitter(this@saveButtonWatcher))
    }
}
