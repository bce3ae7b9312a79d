/*
 * Runs UploadDocumentFlowCollector with the activity while this lifecycle is at least the given
 * state, restarting it on each re-entry; the call suspends until the lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LifecycleOwner.ViewModelLifecycleCollector(
    state: Lifecycle.State,
    activity: RegistrationVehicleRegistrationRentalAgreementActivity
) {
    lifecycle.repeatOnLifecycle(state) {
        UploadDocumentFlowCollector(activity)
    }
}
