/*
 * Makes the car maker search view editable only when neither edit field is flagged as shown, so
 * (false, false) unlocks it and any true locks it.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class CarMakerEditableCollector(
    private val activity: RegistrationTHCarModelActivity
) : FlowCollector<Pair<Boolean, Boolean>> {
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        val (showCarMakerEdit, showCarModelEdit) = value
        activity.binding.carMakerSearchView.setEditable(!showCarMakerEdit && !showCarModelEdit)
    }
}
