/*
 * Hands visibleVehicleOwnershipContents values to a DocumentDescriptionCollector for the activity
 * while the owner's lifecycle is at least state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun ObserveViewModelRepeatCollector8(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationVehicleRegistrationRentalAgreementActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        // A newer value cancels any unfinished emit, and each restart of this block builds a new
        // collector.
        activity.viewModel.visibleVehicleOwnershipContents.collectLatest(DocumentDescriptionCollector(activity))
    }
}
