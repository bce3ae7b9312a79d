/*
 * Switches the car form between editable and read-only from each emitted flag. True makes the WAV
 * radio options clickable, shows the save button, and enables the text inputs, maker search and
 * spinners. False reverses each of these and turns on the activity's document-approved mode.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class EditableStateCollector(
    private val activity: RegistrationUSACarModelActivity,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val wavG = activity.binding.rbWavGroup
        for (i in 0 until wavG.childCount) {
            wavG.getChildAt(i).isClickable = value
        }
        activity.setDocumentApprovedMode(!value)
        activity.binding.apply {
            saveBtn.visibility = if (value) View.VISIBLE else View.GONE
            carMakerET.setRegistrationOff(!value)
            carModelET.setRegistrationOff(!value)
            plateNoET.setRegistrationOff(!value)
            carMakerSearchView.setEditable(value)
            carSeatsCapacitySpinner.setEditable(value)
            classesSpinner.setEditable(value)
        }
    }
}
