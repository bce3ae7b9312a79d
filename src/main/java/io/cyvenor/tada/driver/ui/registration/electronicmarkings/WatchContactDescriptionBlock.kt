/*
 * Forwards contact-description values from the view model to an observer bound to this activity.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.collectLatest

internal suspend fun RegistrationVehicleElectronicMarkingsActivity.watchContactDescriptionBlock() {
    // A newer value cancels unfinished handling of the previous one.
    viewModel.showContactDescription.collectLatest(ContactDescriptionObserver(this))
}
