package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

/**
 * [PaymentWaitHelpViewModel.navigateToOrderResultConfirm] 를 관찰하는 클래스
 *
 * @property activity [PaymentWaitHelpActivity] 인스턴스
 */
class OrderResultNavigationCollector(
    private val activity: PaymentWaitHelpActivity
) {
    suspend operator fun invoke() {
        // Each emitted ride is passed unchanged to OrderResultStarter.
        activity.viewModel.navigateToOrderResultConfirm.collect { ride ->
            OrderResultStarter(activity).emit(ride)
        }
    }
}
