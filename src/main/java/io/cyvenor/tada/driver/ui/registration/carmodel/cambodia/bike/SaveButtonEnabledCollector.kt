package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.FlowCollector

/** Enables the save button while the form is complete. */
class SaveButtonEnabledCollector(
    private val activity: RegistrationKHBikeDetailActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.isEnabled = value
    }
}
