/*
 * Pushes each emitted date picker state onto the activity's manufacture date button, serving as
 * the final collector of such a flow.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

internal class ManufactureDateEmitter(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) : FlowCollector<DatePickerUiState> {
    override suspend fun emit(value: DatePickerUiState) {
        activity.binding
            .manufactureDateBtn
            .updateUiState(value)
    }
}
