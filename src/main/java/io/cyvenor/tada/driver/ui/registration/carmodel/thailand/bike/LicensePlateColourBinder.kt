/*
 * Moves the licence plate colour spinner to each emitted value, which is passed straight to
 * setSelection as a position index.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

internal class LicensePlateColourBinder(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.binding.licensePlateColourSpinner.setSelection(value)
    }
}
