package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

/** 두 값이 모두 false일 때만 제조사 검색 편집 가능 */
internal class CarMakerSearchEditableCollector(private val activity: RegistrationTHBikeModelActivity) :
    FlowCollector<Pair<Boolean, Boolean>> {
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        // Example: (false, false) makes it editable; (true, false), (false, true) or (true, true)
        // lock it.
        activity.binding.carMakerSearchView.setEditable(!value.first && !value.second)
    }
}
