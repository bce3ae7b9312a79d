/*
 * Mirrors a car maker string into the maker field.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.FlowCollector

/** Updates carMakerET text and triggers updateSaveButtonEnabled when changed. */
class CarMakerTextUpdater(
    private val activity: RegistrationCarModelActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val binding = activity.binding
        // Repeated values stop here, so an unchanged maker neither rewrites the text nor
        // recomputes save-button enablement.
        if (binding.carMakerET.text == value) return
        binding.carMakerET.text = value
        activity.viewModel.updateSaveButtonEnabled()
    }
}
