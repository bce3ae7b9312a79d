/*
 * Mirrors each emitted Boolean onto the save button's isEnabled, so false stops it taking taps.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

class SaveButtonEnabledCollector(
    private val activity: RegistrationDgPdvlOrTdvlActivity
) {

    suspend operator fun invoke(enabled: Boolean) {
        activity.binding.saveButton.isEnabled = enabled
    }
}
