/*
 * Applies each SpinnerViewState to the engine type spinner. Only the Visible case acts: it sets
 * the title, options, selection and editability, then refreshes the save button and notifies the
 * activity. Every other state is ignored.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.registration.SpinnerViewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * [RegistrationCarModelActivity] 의 [SpinnerViewState] 에 대한 Collector 입니다.
 */
class EngineTypeSpinnerBinder(private val activity: RegistrationCarModelActivity) : FlowCollector<SpinnerViewState> {

    override suspend fun emit(value: SpinnerViewState) {
        // spinner 에 적용할 list 리스트 및 Enable 상태 설정
        if (value is SpinnerViewState.Visible) {
            activity.binding.engineTypeSpinner.setTitle(R.string.registration_car_model_engine_type)
            // Each pair's first element is passed to getString as a string resource id, so the
            // adapter receives resolved display text.
            activity.binding.engineTypeSpinner.setAdapter(activity.createSpinnerAdapter(value.spinnerList.map { pair -> activity.getString(pair.first) }))
            activity.binding.engineTypeSpinner.setSelection(value.spinnerSelectionPosition)
            activity.binding.engineTypeSpinner.setEditable(value.enabled)

            // These calls run only after the spinner already holds the new list, selection and
            // editable flag.
            activity.viewModel.updateSaveButtonEnabled()
            activity.onEngineTypeUiStateUpdated()
        }
    }
}
