/*
 * Collects showTabHere into DocumentUpdateTextHandler, cancelling an unfinished handler call when
 * a newer value arrives.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.collectLatest

class TabHereCollectionJob(private val activity: RegistrationInsuranceActivity) {
    suspend fun collect() = activity.viewModel.showTabHere.collectLatest(DocumentUpdateTextHandler(activity))
}
