/*
 * Moves the activity to its next step whenever a Unit event arrives.
 */
package io.cyvenor.tada.driver.ui.registration.nric

class NextStepCollector(private val activity: RegistrationDgNRICActivity) {
    suspend operator fun invoke(value: Unit) {
        activity.next()
    }
}
