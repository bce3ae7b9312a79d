/*
 * Maps each UiState to whatever its isRegistrationInputVisible method returns.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

class RegistrationInputVisibilityMapper {

    suspend operator fun invoke(state: UiState): Boolean {
        return state.isRegistrationInputVisible()
    }
}
