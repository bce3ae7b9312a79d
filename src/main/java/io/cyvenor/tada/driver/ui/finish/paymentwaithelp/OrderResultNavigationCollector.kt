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
        // Each emission must destructure into a finish case and an order, both passed unchanged to
        // OrderResultStarter.
        activity.viewModel.navigateToOrderResultConfirm.collect { (finishCase, orderVm) ->
            OrderResultStarter(activity).invoke(finishCase, orderVm)
        }
    }
}
