package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * 서브 그룹 활성화 여부 변화 감지
 * @param activity RegistrationVehicleOwnershipActivity 인스턴스
 */
internal suspend fun LifecycleOwner.lifecycleRepeatBlock5(
    state: Lifecycle.State,
    activity: RegistrationVehicleOwnershipActivity,
) {
    // Collection restarts on every return to state and stops below it; this call suspends until
    // the lifecycle is destroyed.
    lifecycle.repeatOnLifecycle(state) {
        subEnableGroupCollector5(activity)
    }
}
