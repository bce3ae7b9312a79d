/*
 * Feeds the view model's document request responses into a DocumentResponseEmitter while the
 * owner's lifecycle is at least the given state. Collection is cancelled below that state and
 * restarts on return.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun RegistrationTaxiDetailActivity.requestDocumentWatcher(lifecycleOwner: LifecycleOwner, currentState: Lifecycle.State) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(currentState) {
        viewModel.getRequestDocumentResponse.collect(DocumentResponseEmitter(this@requestDocumentWatcher))
    }
}
