/*
 * Sets the save button's visibility from the view model's saveButtonVisibility flag while the
 * lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import android.view.View
import kotlinx.coroutines.flow.map

internal suspend fun uiStateWatcherAlt(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationVehicleElectronicMarkingsActivity
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // False maps to GONE, not INVISIBLE, so the hidden button takes no layout space; every
        // emission reassigns visibility.
        activity.viewModel.uiState
            .map { if (it.saveButtonVisibility) View.VISIBLE else View.GONE }
            .collect { visibility: Int ->
                activity.binding.btnSave.visibility = visibility
            }
    }
}
