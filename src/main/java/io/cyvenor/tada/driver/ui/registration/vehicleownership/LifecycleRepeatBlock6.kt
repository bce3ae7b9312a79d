package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * 서브 버튼 노출 여부 변화 감지
 * @param activity RegistrationVehicleOwnershipActivity 인스턴스
 */
internal suspend fun LifecycleOwner.lifecycleRepeatBlock6(
    state: Lifecycle.State,
    activity: RegistrationVehicleOwnershipActivity,
) {
    // Collection runs only while at least in state and restarts on re-entry; this call suspends
    // until destroyed.
    lifecycle.repeatOnLifecycle(state) {
        subButtonVisibleCollector6(activity)
    }
}
