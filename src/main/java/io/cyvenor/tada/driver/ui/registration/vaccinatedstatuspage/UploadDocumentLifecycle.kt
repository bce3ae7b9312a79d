/*
 * Hands each upload document response from the view model to FinishOnDocumentSuspendLambda while
 * the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal class UploadDocumentLifecycle(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationVaccinatedStatusActivity,
) {
    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel()
                .uploadDocumentResponse
                .collectLatest(FinishOnDocumentSuspendLambda(activity))
        }
    }
}
