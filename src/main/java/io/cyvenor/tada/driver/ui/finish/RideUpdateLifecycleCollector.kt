/*
 * Delivers the view model's ride update events to a RideModelCollector, collecting only while the
 * owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.finish

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * 라이드 상태 업데이트 이벤트 수집
 */
class RideUpdateLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: OrderResultActivity
) {
    /**
     * Suspends until the lifecycle is destroyed or the caller is cancelled, so it needs its own
     * coroutine.
     */
    suspend fun observe() = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        activity.viewModel.updateRideEvent.collect(
            RideModelCollector(activity)
        )
    }
}
