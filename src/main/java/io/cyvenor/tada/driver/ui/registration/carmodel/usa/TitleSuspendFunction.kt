/*
 * Extracts the title string from a CarModelUsaUiState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

class TitleSuspendFunction : suspend (CarModelUsaUiState) -> String {
    override suspend fun invoke(state: CarModelUsaUiState) = state.title
}
