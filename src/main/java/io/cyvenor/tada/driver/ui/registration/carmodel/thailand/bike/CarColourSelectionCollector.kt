/*
 * Moves the activity's colour spinner to each emitted index; the view is touched directly, so
 * collection must happen on the UI thread.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection")
internal class CarColourSelectionCollector(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.binding.carColourSpinner.setSelection(value)
    }
}
