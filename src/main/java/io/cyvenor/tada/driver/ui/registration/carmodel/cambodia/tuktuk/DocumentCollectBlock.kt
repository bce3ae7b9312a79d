/*
 * Streams the view model's document into a DocumentRemarksCollector, cancelling any unfinished
 * handling when a newer document arrives.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.collectLatest

class DocumentCollectBlock(
    private val activity: RegistrationKHTukTukDetailsActivity,
) {
    suspend operator fun invoke() {
        activity.viewModel.document.collectLatest(DocumentRemarksCollector(activity)::invoke)
    }
}
