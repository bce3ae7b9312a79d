package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.FlowCollector

/**
 * 동작 실행자: 매핑 결과를 실제 UI 업데이트로 변환합니다.
 */
internal class TitleTextSetter(
    private val activity: RegistrationDgVehicleDetailsActivity,
) : FlowCollector<String> {
    /**
     * Writes to a view, so values must arrive on the main thread.
     */
    override suspend fun emit(value: String) {
        activity.binding.titleTV.text = value
    }
}
