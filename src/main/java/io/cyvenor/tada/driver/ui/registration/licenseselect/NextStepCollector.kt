/*
 * Turns each Unit emission into a call to the activity's next method.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

class NextStepCollector(
    private val activity: RegistrationDgPdvlOrTdvlActivity
) {

    suspend operator fun invoke(value: Unit) {
        activity.next()
    }
}
