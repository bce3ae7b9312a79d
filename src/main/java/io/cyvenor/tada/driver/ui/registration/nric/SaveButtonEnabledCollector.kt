/*
 * Enables or disables the save button to match each received value.
 */
package io.cyvenor.tada.driver.ui.registration.nric

class SaveButtonEnabledCollector(private val activity: RegistrationDgNRICActivity) {
    suspend operator fun invoke(enabled: Boolean) {
        activity.binding.saveBtn.isEnabled = enabled
    }
}
