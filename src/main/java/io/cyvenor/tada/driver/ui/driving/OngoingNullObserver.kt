package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * [lifecycleOwner] 의 lifecycle 이 [state] 에 있는 동안 repeatOnLifecycle 로 구독.
 */
suspend fun DrivingActivity.observeOngoingNullEvents(lifecycleOwner: LifecycleOwner, state: Lifecycle.State) {
    // Collection is cancelled below [state] and restarts on re-entry. This call returns only on
    // destroy.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        collectOngoingNullEvents()
    }
}
