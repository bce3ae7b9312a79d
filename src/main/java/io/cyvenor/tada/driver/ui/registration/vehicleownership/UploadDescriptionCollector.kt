/*
 * Shows the upload description layout only while a contact description is present, and fills it
 * through the activity's document guide processor.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.core.view.isVisible
import app.registration.content.ContactDescription

internal class UploadDescriptionCollector(
    private val activity: RegistrationVehicleOwnershipActivity,
) : suspend (ContactDescription?) -> Unit {
    override suspend fun invoke(description: ContactDescription?) {
        activity.binding.uploadDescLayout.isVisible = description != null
        // A null description only hides the layout and does not change what is already inside it.
        if (description == null) {
            return
        }

        activity.documentGuideProcessor.addContactDescriptionLayout(
            description,
            activity.binding.uploadDescLayout,
        )
    }
}
