/*
 * Suspending callback that ignores its Unit argument and finishes the owning activity.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

/**
 * Activity 종료
 */
internal class FinishActivity(
        private val activity: RegistrationDgVaccinatedStatusActivity
) : suspend (Unit) -> Unit {
    override suspend fun invoke(value: Unit) {
        activity.finish()
    }
}
