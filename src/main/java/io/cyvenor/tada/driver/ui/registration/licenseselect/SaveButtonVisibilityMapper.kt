/*
 * Maps each UiState to whatever its isSaveButtonVisible method returns.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

class SaveButtonVisibilityMapper {

    suspend operator fun invoke(state: UiState): Boolean {
        return state.isSaveButtonVisible()
    }
}
