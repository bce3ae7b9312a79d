package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonTextSetter(
    private val activity: RegistrationVehicleElectronicMarkingsActivity,
) : FlowCollector<String> {
    /**
     * This sets the label only; SaveButtonVisibilitySetter controls visibility.
     */
    override suspend fun emit(value: String) {
        activity.binding.saveBtn.text = value
    }
}
