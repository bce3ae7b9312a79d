/*
 * Turns the nullable editable flag from the UI state into a consistent screen mode by switching
 * inputs, spinners, arrows, progress and the save button together.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class EditableStateEmitter(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // A null flag changes nothing, true shows the save button and arrows and enables the
        // spinners, and false hides and disables them.
        value?.let {
            // The progress call and the three registration-off setters below take the inverse of
            // the flag.
            activity.showProgress(!it)
            activity.binding.saveBtn.visibility = if (it) View.VISIBLE else View.GONE
            activity.binding.carMakerET.setRegistrationOff(!it)
            activity.binding.carModelET.setRegistrationOff(!it)
            activity.binding.plateNoET.setRegistrationOff(!it)
            activity.binding.carMakerSearchView.setEditable(it)
            activity.binding.taxiCompanySpinner.isEnabled = it
            activity.binding.taxiTypeSpinner.isEnabled = it
            activity.binding.taxiCompanyArrow.visibility = if (it) View.VISIBLE else View.GONE
            activity.binding.taxiTypeArrow.visibility = if (it) View.VISIBLE else View.GONE
            activity.binding.carColourSpinner.setEditable(it)
            activity.binding.carOwnershipStatusSpinner.setEditable(it)
            activity.binding.carSeatsCapacitySpinner.setEditable(it)
        }
    }

}
