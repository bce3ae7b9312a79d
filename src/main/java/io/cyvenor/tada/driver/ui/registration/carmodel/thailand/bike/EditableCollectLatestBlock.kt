/*
 * Feeds the view model's editable flow into updateDocumentApprovedMode; collectLatest cancels an
 * unfinished update when a newer value arrives.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.collectLatest

class EditableCollectLatestBlock(
    private val activity: RegistrationTHBikeModelActivity
) {
    suspend fun collectEditable() {
        activity.viewModel.editable.collectLatest { activity.updateDocumentApprovedMode(it) }
    }
}
