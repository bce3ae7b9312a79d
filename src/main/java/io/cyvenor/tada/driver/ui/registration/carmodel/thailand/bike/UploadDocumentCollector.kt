/*
 * Starts the activity's next step each time the view model's uploadDocument flow emits.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.RegistrationTHBikeModelActivity.NextStepCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class UploadDocumentCollector(
    private val activity: RegistrationTHBikeModelActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {

        with(activity) {
            with(viewModel) {
                // The emitted value is ignored, and if a new value arrives while the block is
                // still suspended, collectLatest cancels that block before running it again.
                uploadDocument.collectLatest { NextStepCoroutine(activity).run() }
            }
        }

    }


}
