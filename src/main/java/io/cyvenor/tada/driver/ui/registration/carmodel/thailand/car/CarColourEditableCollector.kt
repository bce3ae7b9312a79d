package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

/**
 * 차량 색상 스피너의 편집 가능 여부를 수집할 Collector 정의
 *
 * @param activity 색상 스피너를 가진 [RegistrationTHCarModelActivity]
 */
internal class CarColourEditableCollector(private val activity: RegistrationTHCarModelActivity) : FlowCollector<Boolean> {
    /**
     * Every emitted value overwrites the spinner's editable flag, so the latest emission wins.
     */
    override suspend fun emit(value: Boolean) {
        activity.binding.carColourSpinner.setEditable(value)
    }
}
