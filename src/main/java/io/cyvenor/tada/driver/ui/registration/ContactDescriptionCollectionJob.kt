/*
 * Collects the view model's showContactDescription flow, cancelling any unfinished
 * ContactDescriptionUpdater call when a newer value arrives.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.collectLatest

class ContactDescriptionCollectionJob(private val activity: RegistrationInsuranceActivity) {
    suspend fun collect() = activity.viewModel.showContactDescription.collectLatest(ContactDescriptionUpdater(activity))
}
