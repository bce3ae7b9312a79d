package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.CoroutineScope

class SaveTextStateCollector(
        private val activity: RegistrationTHCarModelActivity
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Suspends until uiState completes or this coroutine is cancelled.
        SaveTextFlow(activity.viewModel.uiState).collect(SaveTextFlowCollector(activity))
    }
}
