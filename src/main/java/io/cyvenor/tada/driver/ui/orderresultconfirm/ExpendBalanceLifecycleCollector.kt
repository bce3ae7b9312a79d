package io.cyvenor.tada.driver.ui.orderresultconfirm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects the view model's expand balance layout state within [Lifecycle.repeatOnLifecycle].
 * Started from OrderResultConfirmActivity.observeViewModel.
 */
class ExpendBalanceLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val activity: OrderResultConfirmActivity
) {

    suspend fun run() {
        // Collection is cancelled when the lifecycle falls below minState and restarted from
        // scratch when it returns.
        lifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
            ExpendBalanceStateCollector(activity).run()
        }
    }
}
