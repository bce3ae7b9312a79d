/*
 * Forwards document-guide values to an observer bound to this activity.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.collectLatest

internal suspend fun RegistrationVehicleElectronicMarkingsActivity.watchDocumentGuideBlock() {
    // Newer values cancel unfinished handling of older ones.
    viewModel.getDocumentGuide.collectLatest(GuideDescriptionObserver(this))
}
