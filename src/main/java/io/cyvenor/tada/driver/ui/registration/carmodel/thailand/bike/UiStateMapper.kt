/*
 * Picks the nullable input-field view state out of a CarDetailsUiState's carSearchState.
 * WatchOnLifecycleBlock10 uses it as its mapLatest transform.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

internal class UiStateMapper : suspend (CarDetailsUiState) -> io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.CarSearchState.InputFieldViewState? {
    override suspend fun invoke(
        p1: io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.CarDetailsUiState
    ): io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.CarSearchState.InputFieldViewState? {
        // A null value passes through unchanged, and the renderer then shows empty text.
        return p1.carSearchState.inputFieldViewState
    }
}
