package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import kotlinx.coroutines.flow.FlowCollector

/**
 * Terminal collector that delegates to the activity's [updateCarColour] method.
 * A null editable flag is treated as false.
 */
internal class CarColorCollector(
    private val activity: RegistrationTukTukDetailsActivity,
) : FlowCollector<Pair<String, Boolean?>> {

    override suspend fun emit(value: Pair<String, Boolean?>) {
        val (carColor, editable) = value
        // Same null rule as the year: a missing flag still updates the colour, with editable set
        // to false.
        activity.updateCarColour(carColor, editable ?: false)
    }
}
