/*
 * Wraps the view model's UI state in OwnershipStatusListFlow and feeds it to an
 * OwnershipStatusSpinnerEmitter for the same activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.RegistrationTHBikeModelActivity.OwnershipStatusListFlow

class CarColourStateCollector(
    private val activity: RegistrationTHBikeModelActivity,
) {
    suspend fun collect() {
        OwnershipStatusListFlow(activity.viewModel.uiState).collect(OwnershipStatusSpinnerEmitter(activity))
    }
}
