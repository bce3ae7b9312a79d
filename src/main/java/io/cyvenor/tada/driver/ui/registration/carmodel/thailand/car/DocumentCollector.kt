/*
 * Collects the view model's document flow with collectLatest, so a new document cancels
 * DriverDocumentCollector's unfinished handling of the previous one.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.collectLatest

internal class DocumentCollector(
    private val activity: RegistrationTHCarModelActivity
) {
    suspend operator fun invoke() {
        activity.viewModel.document.collectLatest(DriverDocumentCollector(activity)::invoke)
    }
}
