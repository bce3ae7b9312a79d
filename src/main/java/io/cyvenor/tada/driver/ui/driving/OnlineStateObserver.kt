package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * `updateOnlineState` 의 lifecycle-aware 구독. repeatOnLifecycle 로 [state] 진입/이탈 시
 * 자동 collect/cancel.
 */
suspend fun DrivingActivity.observeOnlineState(lifecycleOwner: LifecycleOwner, state: Lifecycle.State) {
    // Does not return until the lifecycle is destroyed, so launch it in its own coroutine.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        collectOnlineState()
    }
}
