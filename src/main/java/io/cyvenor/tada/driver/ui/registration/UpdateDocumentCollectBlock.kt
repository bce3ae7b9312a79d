/*
 * Collects the view model's document update responses and moves the screen to its next step on
 * each emission, through NextEventCollector.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.CoroutineScope

class UpdateDocumentCollectBlock(
    private val scope: CoroutineScope,
    private val activity: RegistrationDocumentUploadActivity
) {

    suspend operator fun invoke() {
        activity.getViewModel().updateRequestDocumentResponse.collect(NextEventCollector(activity))
    }
}
