package io.cyvenor.tada.driver.ui.registration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Collects the view model's document flow each time the owner reaches the given state.
class LifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationInsuranceActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Cancelled when the owner drops below state and restarted on return; suspends until the
        // lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            // collectLatest cancels handling of an older document when a newer one arrives.
            activity.viewModel.document.collectLatest(DocumentModelHandler(activity))
        }
    }
}
