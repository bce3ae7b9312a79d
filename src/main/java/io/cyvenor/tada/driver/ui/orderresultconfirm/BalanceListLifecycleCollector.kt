/*
 * Runs BalanceListCollector only while the lifecycle owner is at least in minState.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.models.Currency

/**
 * Collects the view model's balance list flow within [Lifecycle.repeatOnLifecycle].
 * Started from OrderResultConfirmActivity.observeViewModel.
 */
class BalanceListLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val activity: OrderResultConfirmActivity,
    private val currency: Currency
) {

    suspend fun run() {
        // repeatOnLifecycle cancels collection when the state falls below minState and restarts it
        // on return, and run suspends until the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
            BalanceListCollector(activity, currency).run()
        }
    }
}
