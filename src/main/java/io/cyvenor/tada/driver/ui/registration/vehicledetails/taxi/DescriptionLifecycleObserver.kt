package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * repeatOnLifecycle을 사용하여 주어진 생명주기 단계 동안 지정된 수집기를 실행합니다.
 */
class DescriptionLifecycleObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity,
) {
    /**
     * 설명 상태 구독을 시작합니다.
     */
    suspend fun observe() {
        // The block restarts on each return to state, so collection starts over from uiState every
        // time.
        owner.lifecycle.repeatOnLifecycle(state) {
            DescriptionStateCollector(activity).collect()
        }
    }
}
