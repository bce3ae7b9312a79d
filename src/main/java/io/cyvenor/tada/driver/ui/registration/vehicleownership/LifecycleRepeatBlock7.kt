/*
 * Collects tab visibility changes only while the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * 탭 노출 여부 변화 감지
 * @param activity RegistrationVehicleOwnershipActivity 인스턴스
 */
internal suspend fun LifecycleOwner.lifecycleRepeatBlock7(
    state: Lifecycle.State,
    activity: RegistrationVehicleOwnershipActivity,
) {
    // Suspends until the owner is destroyed; dropping below state cancels the block, and reaching
    // it again restarts collection.
    lifecycle.repeatOnLifecycle(state) {
        showTabHereCollector7(activity)
    }
}
