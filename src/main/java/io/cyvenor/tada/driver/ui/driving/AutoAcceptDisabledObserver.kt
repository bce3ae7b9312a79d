package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * [lifecycleOwner] 의 lifecycle 이 [state] 에 있는 동안 repeatOnLifecycle 로 구독.
 */
suspend fun DrivingActivity.observeAutoAcceptDisabled(lifecycleOwner: LifecycleOwner, state: Lifecycle.State) {
    // Returns only when the lifecycle is destroyed. Collection is cancelled below [state] and
    // restarts on re-entry.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        collectAutoAcceptDisabled()
    }
}
