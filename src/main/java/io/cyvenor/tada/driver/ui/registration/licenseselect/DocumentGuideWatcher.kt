/*
 * Hands each document guide value from the view model to a ViewModelEventCollector built for this
 * activity, while the lifecycle is at least state.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun RegistrationDgPdvlOrTdvlActivity.DocumentGuideWatcher(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // collectLatest cancels an unfinished handler when a newer value arrives.
        viewModel.getDocumentGuide.collectLatest {
            ViewModelEventCollector(this@DocumentGuideWatcher)(it)
        }
    }
}
