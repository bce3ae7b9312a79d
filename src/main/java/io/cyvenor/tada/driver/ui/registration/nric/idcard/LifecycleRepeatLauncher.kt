/*
 * Ties document collection to a lifecycle: invoke suspends in repeatOnLifecycle, which starts a
 * fresh LifecycleDocumentCollector each time the owner reaches the state and cancels it when the
 * state is left.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.collectLatest

// Collects the document flow while the owner's lifecycle is at least in the given state.
internal class LifecycleRepeatLauncher(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val activity: RegistrationIdCardActivity) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            LifecycleDocumentCollector(activity)()
        }
    }

    internal class LifecycleDocumentCollector(private val activity: RegistrationIdCardActivity) {
        suspend operator fun invoke() {
            // collectLatest cancels an unfinished remarks handler when a newer document arrives.
            activity.viewModel.document.collectLatest(DocumentRemarksCollector(activity))
        }
    }
}
