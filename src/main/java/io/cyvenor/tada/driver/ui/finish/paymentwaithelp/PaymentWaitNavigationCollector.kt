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
        // Every emission finishes through ResultFinisher; the emitted value itself is ignored.
        activity.viewModel.navigateToPaymentWait.collect {
            ResultFinisher(activity).invoke()
        }
    }
}
