/*
 * Binds each emitted description state to the activity: contact and guide states go to their own
 * bind methods, while null and Hidden leave the view untouched.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

internal class StateEventHandler(private val activity: RegistrationDgVehicleDetailsActivity) :
    FlowCollector<DescriptionUiState?> {
    override suspend fun emit(value: DescriptionUiState?) {
        when (value) {
            null, DescriptionUiState.Hidden -> Unit
            is DescriptionUiState.ContactState -> activity.bindContactState(value)
            is DescriptionUiState.GuideState -> activity.bindGuideState(value)
        }
    }
}
