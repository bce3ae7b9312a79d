package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

/** Collects the view model's UI state while the lifecycle is active. */
class UiStateCollectorCoroutine(private val activity: RegistrationTHBikeModelActivity) {
    /**
     * Returns only when the uiState flow ends or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        PlateColourSelectionFlow(activity.viewModel.uiState).collect(LicensePlateColourBinder(activity))
    }
}
