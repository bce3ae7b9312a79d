/*
 * Derives the save button's enabled flag from UiState through isSaveButtonEnabled.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

class SaveButtonEnabledMapper: suspend (UiState) -> Boolean {
    override suspend operator fun invoke(state: UiState): Boolean = state.isSaveButtonEnabled()
}
