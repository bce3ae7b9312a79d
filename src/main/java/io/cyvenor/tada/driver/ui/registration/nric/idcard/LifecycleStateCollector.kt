package io.cyvenor.tada.driver.ui.registration.nric.idcard

class LifecycleStateCollector(
    private val activity: RegistrationIdCardActivity
) {
    suspend fun collect() {
        // Suspends while save-enabled updates reach SaveButtonEnabledSetter until cancelled.
        SaveEnabledFlow(activity.viewModel.uiState).collect(SaveButtonEnabledSetter(activity))
    }
}
