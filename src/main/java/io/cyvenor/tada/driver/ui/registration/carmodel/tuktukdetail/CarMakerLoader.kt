package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import kotlinx.coroutines.flow.FlowCollector

/** Projects the maker text out of the screen state. */
internal object CarMakerLoader : suspend (RegistrationDetailsState) -> String {
    override suspend fun invoke(state: RegistrationDetailsState): String = state.carMaker
}

/** Projects the model text out of the screen state. */
internal object CarModelLoader : suspend (RegistrationDetailsState) -> String {
    override suspend fun invoke(state: RegistrationDetailsState): String = state.carModel
}

/** Writes each emitted maker into carMakerET unless it already shows it. */
internal class CarMakerTextSetter(private val activity: RegistrationTukTukDetailsActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (activity.binding.carMakerET.text != value) activity.binding.carMakerET.text = value
    }
}

/** Writes each emitted model into carModelET unless it already shows it. */
internal class CarModelTextSetter(private val activity: RegistrationTukTukDetailsActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (activity.binding.carModelET.text != value) activity.binding.carModelET.text = value
    }
}
