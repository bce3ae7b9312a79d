package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import kotlinx.coroutines.flow.collectLatest

/**
 * Encapsulates the document flow collection pipeline:
 * document → collectLatest { DocumentRemarksCollector }
 */
internal class DocumentCollectionScope(
    private val activity: RegistrationTukTukDetailsActivity,
) {
    suspend fun collect() {
        // collectLatest cancels the unfinished handling of a document when a newer one arrives.
        activity.viewModel.document
            .collectLatest(DocumentRemarksCollector(activity)::invoke)
    }
}
