/*
 * Binds title text to the activity while the owner's lifecycle is at least the given state,
 * restarting collection each time it re-enters that state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class DistinctStateLifecycleCollector2(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity,
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            val states = activity.viewModel.uiState
            states
                .mapLatest(TitleTextMapper())
                .distinctUntilChanged()
                .collect(TitleTextCollector(activity))
        }
    }
}
