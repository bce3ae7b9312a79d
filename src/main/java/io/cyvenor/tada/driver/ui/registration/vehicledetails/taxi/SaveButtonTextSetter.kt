/*
 * Acts as the flow collector that writes each emitted string into the activity's save button
 * label.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.FlowCollector

/**
 * 동작 실행자: 버튼 텍스트를 갱신합니다.
 */
internal class SaveButtonTextSetter(
    private val activity: RegistrationDgVehicleDetailsActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Touches a view directly, so collection must run on the main thread.
        activity.binding.saveBtn.text = value
    }
}
