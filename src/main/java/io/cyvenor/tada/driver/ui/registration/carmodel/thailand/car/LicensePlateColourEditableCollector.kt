/*
 * Applies each emitted Boolean directly as the editable state of the licence plate colour spinner,
 * so true allows editing and false blocks it.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class LicensePlateColourEditableCollector(private val activity: RegistrationTHCarModelActivity) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.licensePlateColourSpinner.setEditable(value)
    }
}
