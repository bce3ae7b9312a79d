/*
 * Feeds UI state through LastNameEditFlow to LastNameEnTextSetter while the owner's lifecycle is
 * at least the given state; repeatOnLifecycle cancels collection below that state and starts a
 * fresh UiStateCollector on each return.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.distinctUntilChanged

internal class UiStateLifecycleLauncher(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val activity: RegistrationIdCardActivity) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateCollector(activity)()
        }
    }

    internal class UiStateCollector(private val activity: RegistrationIdCardActivity) {
        suspend operator fun invoke() {
            val flow = activity.viewModel.uiState
            // distinctUntilChanged drops consecutive equal values, so the setter runs only when
            // LastNameEditFlow's output changes.
            LastNameEditFlow(flow).distinctUntilChanged().collect(LastNameEnTextSetter(activity))
        }
    }
}
