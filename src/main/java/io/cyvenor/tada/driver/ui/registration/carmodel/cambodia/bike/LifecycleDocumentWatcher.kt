/*
 * Used as a suspend block: while the owner's lifecycle is at least the given state, it collects
 * the view model's document flow into a DocumentRemarksCollector for the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Coroutine是否取消，可以跟随LifecycleState的变化
 */
class LifecycleDocumentWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationKHBikeDetailActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle restarts this block on each return to the state, cancels it on falling
        // below, and suspends until the owner is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            // collectLatest cancels a pending emit when a newer document arrives.
            activity.viewModel.document.collectLatest(DocumentRemarksCollector(activity))
        }
    }
}
