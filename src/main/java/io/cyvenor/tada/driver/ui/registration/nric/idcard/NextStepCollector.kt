/*
 * Each Unit passed in calls the activity's next, so every emission triggers exactly one step
 * onward.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

class NextStepCollector(
    private val activity: RegistrationIdCardActivity
) : suspend (Unit) -> Unit {

    override suspend operator fun invoke(value: Unit) {
        activity.next()
    }
}
