/*
 * Runs the checkRadioButton collector only while this lifecycle is at least the given state,
 * cancelling it below that state and starting it afresh on return.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LifecycleOwner.CheckRadioButtonLifecycleCollector(
    state: Lifecycle.State,
    activity: RegistrationVehicleRegistrationRentalAgreementActivity
) {
    lifecycle.repeatOnLifecycle(state) {
        CheckRadioButtonFlowCollector(activity)
    }
}
