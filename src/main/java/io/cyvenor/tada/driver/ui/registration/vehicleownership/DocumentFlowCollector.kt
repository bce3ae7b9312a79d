/*
 * Collects the view model's document flow and hands each emitted value to a remarks collector
 * bound to the activity.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class DocumentFlowCollector(
    private val activity: RegistrationVehicleOwnershipActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels any handling of an older document that is still running once a
        // newer one is emitted, so only the latest is fully processed.
        activity.viewModel.document
            .collectLatest(DocumentRemarksCollector(activity))
    }
}
