/*
 * Collects the view model's document flow while the owner's lifecycle is at least the given state,
 * passing each model to a new remarks collector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LifecycleRepeatCoroutine(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationCarDetailActivity
) {

    suspend operator fun CoroutineScope.invoke() {
        // Collection is cancelled when the lifecycle drops below the state and starts over each
        // time it reaches it again.
        owner.lifecycle.repeatOnLifecycle(state) {
            // collectLatest cancels an unfinished remarks update when a newer model arrives.
            activity.viewModel.document.collectLatest { model ->
                DocumentRemarksCollector(activity)(model)
            }
        }
    }
}
