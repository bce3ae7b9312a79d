/*
 * Mirrors the car model error flag and message onto the car model input container, showing or
 * clearing its error text as the view model state changes.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class CarModelStateCollector(private val activity: RegistrationCarDetailActivity) {
    suspend operator fun invoke() {
        activity.viewModel.uiState.mapLatest {
            // Pairing both fields means a new message id alone still triggers an update, while
            // repeated identical pairs such as (true, id) set nothing.
            Pair(it.carModel.showError, it.carModel.errorMessageId)
        }.distinctUntilChanged()
            .collect {
                if (it.first) {
                    // A shown error is expected to carry a message id, which is resolved as a
                    // string resource.
                    activity.binding.carModelContainer.error = activity.getString(it.second!!)
                } else {
                    activity.binding.carModelContainer.error = null
                }
            }
    }
}
