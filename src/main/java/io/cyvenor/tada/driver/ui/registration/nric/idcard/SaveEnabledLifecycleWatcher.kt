/*
 * While the owner's lifecycle is at least the given state, this wraps the UI state in
 * SaveEnabledFlow and passes it to activity.watchSaveEnabled, and leaving the state cancels that
 * call.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class SaveEnabledLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationIdCardActivity
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            val state = activity.viewModel.uiState
            activity.watchSaveEnabled(SaveEnabledFlow(state))
        }
    }
}
