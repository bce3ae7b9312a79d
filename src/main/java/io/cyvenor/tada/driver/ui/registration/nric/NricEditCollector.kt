/*
 * Copies each NRIC edit state's off flag, then its number, into the NRIC edit field.
 */
package io.cyvenor.tada.driver.ui.registration.nric

class NricEditCollector(private val activity: RegistrationDgNRICActivity) : suspend (NricEditUiState) -> Unit {
    override suspend operator fun invoke(uiState: NricEditUiState) {
        activity.binding.nricEdit.off = uiState.off
        activity.binding.nricEdit.text = uiState.nricNumber
    }
}
