/*
 * Feeds IdCardNumberDisabledFlow, built from the activity's view-model uiState, into
 * IdCardNumberRegistrationOffSetter only while the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal class UiStateLifecycleLauncher2(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationIdCardActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Each time the lifecycle reaches state, a fresh collector starts, and leaving that state
        // cancels the collection.
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateCollector(activity).invoke(this)
        }
    }

    class UiStateCollector(private val activity: RegistrationIdCardActivity) {
        suspend operator fun invoke(scope: CoroutineScope) {
            // distinctUntilChanged skips emissions whose mapped value is unchanged.
            IdCardNumberDisabledFlow(activity.viewModel.uiState)
                    .distinctUntilChanged()
                    .collect(IdCardNumberRegistrationOffSetter(activity))
        }
    }
}
