/*
 * Moves the activity's licence plate colour spinner to each emitted position.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

internal class LicensePlateColourSpinnerCollector(
    private val activity: RegistrationTHCarModelActivity
) : FlowCollector<Int> {
    /**
     * Each value is passed straight through as the spinner's selected position.
     */
    override suspend fun emit(value: Int) =
        activity.binding.licensePlateColourSpinner.setSelection(value)
}
