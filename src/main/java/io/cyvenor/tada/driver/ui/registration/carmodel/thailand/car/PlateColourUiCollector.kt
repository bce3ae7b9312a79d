package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.CoroutineScope

class PlateColourUiCollector(
    private val activity: RegistrationTHCarModelActivity
) {
    // Scope of the repeatOnLifecycle run this collector belongs to
    lateinit var scope: CoroutineScope

    suspend fun collect() {
        // Suspends until the flow completes or this coroutine is cancelled.
        with(activity.viewModel) { PlateColourEnabledFlow(uiState)
            .collect(LicensePlateColourEditableCollector(activity)) }
    }
}
