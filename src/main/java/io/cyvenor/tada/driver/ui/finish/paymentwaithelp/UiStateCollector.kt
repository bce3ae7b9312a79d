/*
 * Reduces each uiState to its isPaymentProcessing flag and passes it to a fresh
 * PaymentProcessingVisibilityCollector; invoke suspends while the collection runs.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import kotlinx.coroutines.flow.mapLatest

/**
 * [PaymentWaitHelpViewModel.uiState] 를 관찰하는 클래스
 *
 * @property activity [PaymentWaitHelpActivity] 인스턴스
 */
class UiStateCollector(
    private val activity: PaymentWaitHelpActivity
) {
    suspend operator fun invoke() {
        // Equal flags are forwarded again, since nothing here filters duplicates.
        activity.viewModel.uiState.mapLatest { paymentWaitHelpState ->
            paymentWaitHelpState.isPaymentProcessing
        }.collect { isPaymentProcessing ->
            PaymentProcessingVisibilityCollector(activity).emit(isPaymentProcessing)
        }
    }
}
