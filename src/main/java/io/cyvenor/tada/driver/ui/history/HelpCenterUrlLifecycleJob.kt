/*
 * Collects the view model's help center URL flow into a WebUrlCollector, but only while the
 * owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.history

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * ヘルプセンターURLのライフサイクル収集用オブジェクト
 */
class HelpCenterUrlLifecycleJob(private val owner: LifecycleOwner,
                                private val state: Lifecycle.State,
                                private val activity: HistoryDetailActivity) {
    suspend fun run() {
        // Suspends until the lifecycle is destroyed, cancelling collection when the state is left
        // and restarting it on re-entry.
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.helpCenterUrl.collect(
                WebUrlCollector(activity)
            )
        }
    }
}
