package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * repeatOnLifecycle을 사용하여 주어진 생명주기 단계 동안 지정된 수집기를 실행합니다.
 */
class SaveButtonLifecycleObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity,
) {
    /**
     * 저장 버튼 상태 구독을 시작합니다.
     */
    suspend fun observe() {
        // Each time state is reached a fresh collector starts, and leaving state cancels it.
        // Returns only on destruction.
        owner.lifecycle.repeatOnLifecycle(state) {
            SaveButtonStateCollector(activity).collect()
        }
    }
}
