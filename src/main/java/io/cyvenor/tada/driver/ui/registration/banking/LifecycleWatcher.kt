/*
 * Collects the view model's document flow into DocumentRemarksLambda only while the owner's
 * lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class LifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgBankingActivity
) {

    suspend fun watch() {
        // Collection restarts each time the state is reached again, and watch suspends until the
        // lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            // collectLatest cancels unfinished handling of an older document once a newer one
            // arrives.
            activity.viewModel.document.collectLatest((DocumentRemarksLambda(activity)))
        }
    }
}
