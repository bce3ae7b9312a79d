package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * 수명 주기 상태 동안 반복 실행되는 관찰 블록
 * @param activity RegistrationVehicleOwnershipActivity 인스턴스
 */
internal suspend fun LifecycleOwner.lifecycleRepeatBlock4(
    state: Lifecycle.State,
    activity: RegistrationVehicleOwnershipActivity,
) {
    // Collection starts each time the lifecycle reaches state and is cancelled below it; this call
    // suspends until destroyed.
    lifecycle.repeatOnLifecycle(state) {
        EnableButtonVisibleCollector(activity)(this)
    }
}
