/*
 * Sets the visibility of tabHereTextView and, when the view is shown, gives it document update
 * text whose action opens the car model change screen.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.core.view.isVisible
import app.bank.display.setDocumentUpdateText

internal class TabHereVisibilityCollector(
    private val activity: RegistrationVehicleOwnershipActivity,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isVisible: Boolean) {
        activity.binding.tabHereTextView.isVisible = isVisible
        // A hidden view skips the text setup, so the action is attached only when the view is
        // visible.
        if (!isVisible) {
            return
        }

        setDocumentUpdateText(
            activity,
            activity.binding.tabHereTextView,
            OpenChangeCarModelAction(activity),
        )
    }
}
