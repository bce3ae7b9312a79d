/*
 * Collects upload results from the activity's view model while the owner is at least the given
 * state and routes each by its type: front and back results load their private URL into the
 * matching image view, and the next step opens the contract screen.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.collectLatest

class UploadDocumentWatcher(owner: LifecycleOwner, state: Lifecycle.State, activity: RegistrationInsuranceActivity) {
    private val owner = owner
    private val state = state
    private val activity = activity

    suspend fun watch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.uploadDocument.collectLatest {
               when (it.uploadDocumentType) {
                  UploadDocumentType.FRONT_SIDE -> {
                     // The safe call passes null to load when documentUpload is missing, instead
                     // of throwing.
                     activity.binding.ivInsuranceFront.load(it.documentUpload?.privateURL)
                  }
                  UploadDocumentType.BACK_SIDE -> {
                     activity.binding.ivInsuranceBack.load(it.documentUpload?.privateURL)
                  }
                  UploadDocumentType.NEXT_STEP -> {
                     // Navigation goes by a raw action ID here, so no arguments reach the contract
                     // destination.
                     activity.navController().navigate(R.id.action_registration_insurance_to_registration_contract)
                  }
               }
            }
        }
    }
}
