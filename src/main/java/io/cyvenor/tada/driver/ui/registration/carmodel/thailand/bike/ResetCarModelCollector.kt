/*
 * For every emitted input field view state, whatever its content, it hides the car maker and car
 * model edit views and sets both values to empty strings in the view model.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/** 초기화 관련 */
internal class ResetCarModelCollector(private val activity: RegistrationTHBikeModelActivity) :
    FlowCollector<CarSearchState.InputFieldViewState> {

    override suspend fun emit(value: CarSearchState.InputFieldViewState) {
        activity.binding.carMakerEdit.visibility = View.GONE
        activity.binding.carModelEdit.visibility = View.GONE
        activity.viewModel.updateCarMakerEdit("")
        activity.viewModel.updateCarModel("")
    }
}
