/*
 * Enables or disables the login continue button, showing the phone field's invalid-number error
 * whenever it is disabled.
 */
package io.cyvenor.tada.driver.ui.login

class ToggleContinueButton(private val fragment: OAuthLoginFragment) {
    suspend operator fun invoke(enable: Boolean) {
        if (!enable) {
            fragment.binding.mvlPhoneEditText.showPhoneInvalidError()
        }
        fragment.binding.continueButton.isEnabled = enable
    }
}
