/*
 * Toggles the activity's sample image layout from each boolean it receives.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import android.view.View

class SampleImageVisibilityCollector(
    private val activity: RegistrationDgVaccinatedStatusActivity
) {
    suspend fun invoke(visible: Boolean) {
        // False gives GONE, so the hidden layout takes no space.
        activity.binding.sampleImageLayout.visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
