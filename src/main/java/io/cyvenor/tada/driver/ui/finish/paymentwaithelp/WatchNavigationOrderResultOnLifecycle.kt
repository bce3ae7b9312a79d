package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * 라이프사이클의 상태가 [state] 일 때 [PaymentWaitHelpViewModel.navigateToOrderResultConfirm] 를 관찰하기 위한 클래스
 *
 * @property lifecycleOwner [LifecycleOwner] 객체 [LifecycleOwner] 의 라이프사이클의 상태가 [state] 일 때만
 * [PaymentWaitHelpViewModel.navigateToOrderResultConfirm] 를 관찰한다
 * @property state [Lifecycle.State] 객체 [Lifecycle.State.STARTED] 와 같이 라이플사이클의 상태를 나타낸다
 * @property activity [PaymentWaitHelpActivity] 인스턴스
 */
class WatchNavigationOrderResultOnLifecycle(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: PaymentWaitHelpActivity
) {
    suspend operator fun invoke() {
        // Suspends until the lifecycle is destroyed. OrderResultStarter only runs while the
        // lifecycle is at least state; the collector is cancelled below it and recreated on
        // return.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            OrderResultNavigationCollector(activity).invoke()
        }
    }
}
