/*
 * Collects the view model's document flow with collectLatest, so a new document cancels the
 * RemarksCollector still handling the previous one.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class DocumentCollector(private val activity: RegistrationVehicleElectronicMarkingsActivity) {
    suspend operator fun invoke(
        coroutineScope: CoroutineScope
    ) = activity.getViewModel().document.collectLatest(RemarksCollector(activity))
}
