package io.cyvenor.tada.driver.ui.registration.nric.idcard

class NextStepCollector(
    private val activity: RegistrationIdCardActivity
) {

    /**
     * Takes no value; each invocation calls activity.next() exactly once.
     */
    suspend operator fun invoke() {
        activity.next()
    }
}
