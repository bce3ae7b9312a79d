/*
 * Applies a nullable editable flag from a flow to the car detail screen. When true, the save
 * button and top manufacture layout are shown and the bottom one is hidden; false reverses this.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class EditableCollector(private val activity: RegistrationCarDetailActivity) :
    FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // Null values are ignored, so the current views stay as they are.
        value?.let {
            activity.setFieldsEnabled(!it)
            activity.binding.saveBtn.visibility = if (it) View.VISIBLE else View.GONE
            activity.binding.manufactureLayoutTop.visibility =
                if (it) View.VISIBLE else View.GONE
            activity.binding.manufactureLayoutBottom.visibility =
                if (it) View.GONE else View.VISIBLE
            activity.binding.carMakerET.setRegistrationOff(!it)
            activity.binding.carModelET.setRegistrationOff(!it)
            activity.binding.plateNoET.setRegistrationOff(!it)
        }
    }
}
