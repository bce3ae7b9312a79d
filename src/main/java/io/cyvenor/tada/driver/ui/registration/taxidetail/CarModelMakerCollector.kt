package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.FlowCollector

internal class CarModelMakerCollector(private val activity: RegistrationDgTaxiDetailActivity) :
    FlowCollector<Pair<String, String>> {
    override suspend fun emit(value: Pair<String, String>) {
        val (carModel, carMaker) = value
        // An already current model text leaves the maker field untouched as well.
        if (activity.binding.carModelET.text == carModel) return
        activity.binding.carModelET.text = carModel
        // Reached only after the model text was replaced; the maker is then written only if it
        // differs.
        if (activity.binding.carMakerET.text == carMaker) return
        activity.binding.carMakerET.text = carMaker
    }
}
