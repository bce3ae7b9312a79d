/*
 * Sets the activity's document approved mode to the opposite of the flag, so true gives false.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

class ToggleEnabledAction(private val activity: RegistrationTHCarModelActivity) {
  suspend operator fun invoke(value: Boolean) {
    activity.setDocumentApprovedMode(!value)
  }
}
