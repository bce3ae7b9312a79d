package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.FlowCollector

internal class CarModelMakerCollector(private val activity: RegistrationDgTaxiDetailActivity) :
    FlowCollector<Pair<String, String>> {
    override suspend fun emit(value: Pair<String, String>) {
        val (carModel, carMaker) = value
        // An already current model text is left untouched.
        if (activity.binding.carModelET.text != carModel) activity.binding.carModelET.text = carModel
        // The maker is written only if it
        // differs.
        if (activity.binding.carMakerET.text == carMaker) return
        activity.binding.carMakerET.text = carMaker
    }
}
