package io.cyvenor.tada.driver.ui.finish

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Suspends the caller until the lifecycle is destroyed, so launch it in its own coroutine.
 */
internal suspend fun OrderResultActivity.collectOnLifecycle(
    lifeCycleOwner: LifecycleOwner,
    minActivityState: Lifecycle.State
) {
    // 라이프사이클이 minActivityState 이상일 때만 수집하고,
    // 벗어나면 현재 Job 을 취소한 뒤 다시 들어오면 새로 수집을 시작함.
    lifeCycleOwner.lifecycle.repeatOnLifecycle(minActivityState) {
        viewModel.enableProceedButtonState.collect(FinishButtonCollector(this@collectOnLifecycle))
    }
}
