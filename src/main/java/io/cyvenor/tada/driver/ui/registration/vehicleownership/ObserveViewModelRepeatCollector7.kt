/*
 * Passes setImageButtonUrl values to the activity's collectFileUrl while the owner's lifecycle is
 * at least state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun ObserveViewModelRepeatCollector7(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationVehicleRegistrationRentalAgreementActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        // collectLatest cancels an unfinished collectFileUrl call when a newer value arrives.
        activity.viewModel.setImageButtonUrl.collectLatest { activity.collectFileUrl(it) }
    }
}
