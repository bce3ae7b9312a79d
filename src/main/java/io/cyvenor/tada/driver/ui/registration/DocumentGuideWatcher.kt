/*
 * While the owner's lifecycle is at least the given state, collects document guides from the
 * activity's view model and wires the view button to open the document guide screen with each one.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class DocumentGuideWatcher(owner: LifecycleOwner, state: Lifecycle.State, activity: RegistrationInsuranceActivity) {
    private val owner = owner
    private val state = state
    private val activity = activity

    suspend fun watch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.getDocumentGuide.collectLatest { guide ->
               activity.binding.btnView.setOnClickListener {
                  activity.navController().navigate(RegistrationInsuranceFragmentDirections.actionRegistrationInsuranceToRegistrationDocumentGuide(guide))
               }
            }
        }
    }
}
