/*
 * Binds view-model flows to the registration screen. Each watch method runs one collector inside
 * repeatOnLifecycle, so collection runs only while the owner is at least in the given state and
 * restarts when it returns there. Each collector is handed this activity.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import app.ui.binding.RegistrationFormBinding2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class RegistrationDgNRICActivity : BaseActivity<RegistrationFormBinding2>(R.layout.activity_registration_dg_nric){

    /**
     * repeatOnLifecycle suspends until the lifecycle is destroyed, so each watch call must be
     * launched in its own coroutine for several to run together.
     */
    private suspend fun watchUploadDocument(owner: LifecycleOwner, state: Lifecycle.State) {
        owner.lifecycle.repeatOnLifecycle(state) {
            // collectLatest cancels work still running for an older upload value once a newer one
            // arrives.
            getViewModel().uploadDocument.collectLatest(NextStepCollector(this@RegistrationDgNRICActivity))
        }
    }
    private suspend fun watchObserveViewModel(owner: LifecycleOwner, state: Lifecycle.State) {
        owner.lifecycle.repeatOnLifecycle(state) {
            AddressFlowCollector(this@RegistrationDgNRICActivity)        }
    }
    private suspend fun watchShowContactDescription(owner: LifecycleOwner, state: Lifecycle.State) {
        owner.lifecycle.repeatOnLifecycle(state) {
            getViewModel().showContactDescription.collectLatest(ContactDescriptionCollector(this@RegistrationDgNRICActivity))
        }
    }
    private suspend fun watchDocumentGuide(owner: LifecycleOwner, state: Lifecycle.State) {
        owner.lifecycle.repeatOnLifecycle(state) {
            // The guide flow is read from the view-model on each restart, not cached here.
            getViewModel().getDocumentGuide.collectLatest(ApplicationGuideCollector(this@RegistrationDgNRICActivity))
        }
    }
    private suspend fun watchSaveButtonEnabled(owner: LifecycleOwner, state: Lifecycle.State) {
        owner.lifecycle.repeatOnLifecycle(state) {
            getViewModel().isSaveButtonEnabled.collectLatest(SaveButtonEnabledCollector(this@RegistrationDgNRICActivity))
        }
    }
}
