/*
 * Turns each emitted list of description/value pairs into a new colour spinner adapter, showing
 * only descriptions, with rows in list order.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

internal class ColourListCollector(
    private val activity: RegistrationTHCarModelActivity
) : FlowCollector<List<Pair<String, String>>>{

    override suspend fun emit(colourList: List<Pair<String, String>>) {
        val colourDescriptions = colourList.map { (description, _) -> description }
        activity.binding.carColourSpinner.adapter = activity.createSpinnerAdapter(colourDescriptions)
    }

}
