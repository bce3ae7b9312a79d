/*
 * Extracts whether the save button should be enabled from the USA car model UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

class SaveButtonEnabledMapper : suspend (CarModelUsaUiState) -> Boolean {

    override suspend fun invoke(state: CarModelUsaUiState): Boolean {
        return state.isSaveButtonEnabled
    }
}
