/*
 * Sends the view model's documents to a remarks collector; collectLatest cancels unfinished
 * handling when a newer document arrives.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import kotlinx.coroutines.flow.collectLatest

class LifecycleDocumentCollector(private val activity: RegistrationTdipActivity) {
    suspend fun collect() {
        activity.viewModel.document.collectLatest(DocumentRemarksCollector(activity))
    }
}
