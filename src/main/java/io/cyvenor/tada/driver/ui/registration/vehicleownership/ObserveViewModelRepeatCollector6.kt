/*
 * Forwards documentStatusType values to collectContentEditable while the owner's lifecycle is at
 * least state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend inline fun ObserveViewModelRepeatCollector6(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationVehicleRegistrationRentalAgreementActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        // Plain collect handles values in order, each call finishing before the next starts.
        activity.viewModel.documentStatusType.collect { activity.collectContentEditable(it) }
    }
}
