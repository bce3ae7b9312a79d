/*
 * Derives the save button's visibility flag from UiState through isSaveButtonVisible.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

class SaveButtonVisibilityMapper: suspend (UiState) -> Boolean {
    override suspend operator fun invoke(state: UiState): Boolean = state.isSaveButtonVisible()
}
