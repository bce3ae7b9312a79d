/*
 * Collects a nullable Boolean and switches the vehicle details screen between an editable mode and
 * a document-approved mode; null values change nothing.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import android.view.View.GONE
import android.view.View.VISIBLE
import kotlinx.coroutines.flow.FlowCollector

internal class UiBooleanEmitter(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        // True shows the save button and makes the maker search, colour, ownership and seat
        // controls editable; false hides the button, locks those controls and passes true to
        // setDocumentApprovedMode and every setRegistrationOff call.
        value?.let { isEmpty ->
            activity.setDocumentApprovedMode(isEmpty.not())
            activity.binding.saveBtn.visibility = if (isEmpty) VISIBLE else GONE
            activity.binding.carMakerET.setRegistrationOff(isEmpty.not())
            activity.binding.carModelET.setRegistrationOff(isEmpty.not())
            activity.binding.plateNoET.setRegistrationOff(isEmpty.not())
            activity.binding.carMakerSearchView.setEditable(isEmpty)
            activity.binding.carColourSpinner.setEditable(isEmpty)
            activity.binding.carOwnershipStatusSpinner.setEditable(isEmpty)
            activity.binding.carSeatsCapacitySpinner.setEditable(isEmpty)
        }
    }
}
