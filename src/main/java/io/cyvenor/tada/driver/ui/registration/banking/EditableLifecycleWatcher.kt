/*
 * While lifecycleOwner is at least at state, collects the view model's editable flow into an
 * EditableBankRoutingCollector for the activity; collection is cancelled below state and restarted
 * on re-entry.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun EditableLifecycleWatcher(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgBankingActivity
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // collectLatest cancels an unfinished handler call when a newer editable value arrives.
        activity.viewModel.editable
            .collectLatest(EditableBankRoutingCollector(activity))
    }
}
