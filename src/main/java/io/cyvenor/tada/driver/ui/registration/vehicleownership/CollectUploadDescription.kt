/*
 * Adds a TextView, set up by setDocumentUpdateText with a callback that opens the car model change
 * screen, to uploadDescLayout.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import android.widget.TextView
import app.bank.display.setDocumentUpdateText

suspend fun RegistrationVehicleRegistrationRentalAgreementActivity.collectUploadDescription(
    isContentEditable: Boolean
) {
    // Read-only: nothing is added.
    if (!isContentEditable) return

    val textView = TextView(context)
    setDocumentUpdateText(context, textView) {
        launchChangeCarModel()
    }
    binding.uploadDescLayout.addView(textView)
}
