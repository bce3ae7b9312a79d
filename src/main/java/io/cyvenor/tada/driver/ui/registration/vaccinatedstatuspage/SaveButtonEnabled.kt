/*
 * Suspending Boolean callback that enables or disables the save button; it changes only the
 * enabled state, and SaveButtonVisibility handles visibility.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

/**
 * 저장 버튼 활성화 설정
 */
internal class SaveButtonEnabled(
        private val activity: RegistrationDgVaccinatedStatusActivity
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(enabled: Boolean) {
        activity.binding.saveButton.isEnabled = enabled
    }
}
