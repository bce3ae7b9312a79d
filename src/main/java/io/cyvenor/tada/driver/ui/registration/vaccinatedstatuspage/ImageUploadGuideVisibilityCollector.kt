/*
 * Toggles the activity's image upload guide layout from each boolean it receives.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import android.view.View

class ImageUploadGuideVisibilityCollector(
    private val activity: RegistrationDgVaccinatedStatusActivity
) {
    suspend fun invoke(visible: Boolean) {
        // False gives GONE rather than INVISIBLE, so a hidden guide takes no layout space.
        activity.binding.imageUploadGuideLayout.visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
