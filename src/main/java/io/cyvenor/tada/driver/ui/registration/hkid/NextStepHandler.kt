/*
 * Advances registration by calling the activity's next step directly.
 */
package io.cyvenor.tada.driver.ui.registration.hkid

class NextStepHandler(
    private val activity: RegistrationDgHKIDActivity,
) {
    fun handle() {
        activity.next()
    }
}
