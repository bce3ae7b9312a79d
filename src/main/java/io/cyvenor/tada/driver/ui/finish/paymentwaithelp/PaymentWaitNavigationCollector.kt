package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

/**
 * [PaymentWaitHelpViewModel.navigateToPaymentWait] 를 관찰하는 클래스
 *
 * @property activity [PaymentWaitHelpActivity] 인스턴스
 */
class PaymentWaitNavigationCollector(
    private val activity: PaymentWaitHelpActivity
) {
    suspend operator fun invoke() {
        // Every emission finishes through ResultFinisher, which hands the message back as the result.
        activity.viewModel.navigateToPaymentWait.collect {
            ResultFinisher(activity).emit(it)
        }
    }
}
