/*
 * Passes each uploadDocument value from the view model to a NextStepCollector built for this
 * activity.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun RegistrationDgPdvlOrTdvlActivity.UploadDocumentWatcher(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // Runs only while the lifecycle is at least state; collectLatest cancels an unfinished
        // handler when a newer value arrives.
        viewModel.uploadDocument.collectLatest {
            NextStepCollector(this@UploadDocumentWatcher)(it)
        }
    }
}
