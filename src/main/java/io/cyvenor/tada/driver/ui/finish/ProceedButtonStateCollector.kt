/*
 * Feeds the proceed-button enabled state to a FinishButtonCollector with no lifecycle gating,
 * suspending until the flow ends or the caller is cancelled.
 */
package io.cyvenor.tada.driver.ui.finish

/**
 * 진행 버튼 활성화 상태 수집
 */
class ProceedButtonStateCollector(
    private val activity: OrderResultActivity
) {
    suspend fun collect(): Unit = activity.viewModel.enableProceedButtonState.collect(
        FinishButtonCollector(activity)
    )
}
