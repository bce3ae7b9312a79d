/*
 * Turns each uiState into its isCheckBtnVisible() result and forwards it to a new
 * CheckBtnVisibilityCollector, suspending until collection is cancelled or ends.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import kotlinx.coroutines.flow.mapLatest

/**
 * [PaymentWaitHelpViewModel.uiState] 중 [PaymentWaitHelpState.helpUserAction] 을 관찰하는 클래스
 *
 * @property activity [PaymentWaitHelpActivity] 인스턴스
 */
class UiStateCollectorSecond(
    private val activity: PaymentWaitHelpActivity
) {
    suspend operator fun invoke() {
        // The collect lambda's helpUserAction holds this call's result, not the state.
        activity.viewModel.uiState.mapLatest { paymentWaitHelpState ->
            paymentWaitHelpState.isCheckBtnVisible()
        }.collect { helpUserAction ->
            CheckBtnVisibilityCollector(activity).emit(helpUserAction)
        }
    }
}
