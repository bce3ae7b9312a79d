/*
 * Collects the view model's document request responses into a DocumentResultCollector, suspending
 * for as long as that flow keeps emitting.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.CoroutineScope

class RequestDocumentCollectBlock(
    private val scope: CoroutineScope,
    private val activity: RegistrationDocumentUploadActivity
) {

    suspend operator fun invoke() {
        activity.getViewModel().getRequestDocumentResponse.collect(DocumentResultCollector(activity))
    }
}
