/*
 * Runs the document request collection while the owner's lifecycle is at least the given state,
 * cancelling it below that state and restarting it on return.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class ObserveViewModelLifecycleBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDocumentUploadActivity
) {

    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            RequestDocumentCollectBlock(this, activity)()
        }
    }
}
