/*
 * Advances the activity to its next step; the Unit argument is ignored.
 */
package io.cyvenor.tada.driver.ui.registration

class NextStepAction(
    private val activity: RegistrationInsuranceActivity
) {
    suspend operator fun invoke(value: Unit) {
        activity.next()
    }
}
