/*
 * Applies each emitted editable flag to the whole vehicle details form at once. It switches
 * document-approved mode, the save button, the text fields, the taxi spinners with their arrows,
 * and the remaining spinners.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class FormEditableEmitter(
    private val host: RegistrationDgVehicleDetailsActivity
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // A null flag leaves the form as it is, so nothing changes until the state carries a
        // value.
        val isEditable = value ?: return
        // Approved mode is the inverse, so a false flag turns it on and hides saving.
        host.setDocumentApprovedMode(!isEditable)
        host.binding.saveBtn.visibility = if (isEditable) View.VISIBLE else View.GONE
        host.binding.carMakerET.setRegistrationOff(!isEditable)
        host.binding.carModelET.setRegistrationOff(!isEditable)
        host.binding.plateNoET.setRegistrationOff(!isEditable)
        host.binding.carMakerSearchView.setEditable(isEditable)

        // These spinners are only disabled rather than given setEditable, and their arrows hide
        // with them.
        host.binding.taxiCompanySpinner.isEnabled = isEditable
        host.binding.taxiTypeSpinner.isEnabled = isEditable
        host.binding.taxiCompanyArrow.visibility = if (isEditable) View.VISIBLE else View.GONE
        host.binding.taxiTypeArrow.visibility = if (isEditable) View.VISIBLE else View.GONE

        host.binding.carColourSpinner.setEditable(isEditable)
        host.binding.carOwnershipStatusSpinner.setEditable(isEditable)
        host.binding.carSeatsCapacitySpinner.setEditable(isEditable)
    }
}
