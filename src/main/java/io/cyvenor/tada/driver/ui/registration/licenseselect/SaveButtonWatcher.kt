/*
 * Passes each isSaveButtonEnabled value from the view model to a SaveButtonEnabledCollector built
 * for this activity.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun RegistrationDgPdvlOrTdvlActivity.SaveButtonWatcher(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State
) {
    // Collection starts each time the lifecycle reaches state and is cancelled when it falls
    // below; this call suspends until the lifecycle is destroyed.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        viewModel.isSaveButtonEnabled.collectLatest {
            SaveButtonEnabledCollector(this@SaveButtonWatcher)(it)
        }
    }
}
