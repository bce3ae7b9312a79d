/*
 * Applies each emitted pair to the activity's colour selection, with the pair's first value as the
 * selection.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import kotlinx.coroutines.flow.FlowCollector

internal class ShowPairCollector(
    private val activity: RegistrationCarDetailActivity
) : FlowCollector<Pair<String, Boolean?>> {
    override suspend fun emit(value: Pair<String, Boolean?>) {
        // A null flag is treated as false.
        activity.setColourSelection(value.first, value.second ?: false)
    }
}
