package io.cyvenor.tada.driver.ui.registration.nric

class NricEditCollector(private val activity: RegistrationDgNRICActivity) {
    suspend operator fun invoke(uiState: NricEditUiState) {
        // Applies off before the text, and the text is replaced on every emission.
        activity.binding.nricEdit.setOff(uiState.off)
        activity.binding.nricEdit.setText(uiState.nricNumber)
    }
}
