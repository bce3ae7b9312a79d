package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * repeatOnLifecycle을 사용하여 주어진 생명주기 단계 동안 지정된 수집기를 실행합니다.
 */
class SubtitleLifecycleObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity,
) {
    /**
     * 지정된 생명주기 동안 상태 수집을 시작합니다.
     */
    suspend fun observe() {
        // Starts the collector whenever the lifecycle reaches state, cancels it below state, and
        // suspends until the owner is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            SubtitleStateCollector(activity).collect()
        }
    }
}
