/*
 * Drives the save button's enabled flag from saveButtonEnabledState through
 * SaveButtonEnabledCollector while the owner's lifecycle is at least state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend inline fun ObserveViewModelRepeatCollector9(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationVehicleRegistrationRentalAgreementActivity
) {
    // Collection is cancelled when the lifecycle drops below state and restarted when it reaches
    // state again.
    owner.lifecycle.repeatOnLifecycle(state) {
        activity.viewModel.saveButtonEnabledState.collect(SaveButtonEnabledCollector(activity))
    }
}
