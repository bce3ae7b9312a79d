/*
 * While the owner's lifecycle is at least the given state, copies each editable value from the
 * activity's view model onto the enabled flag of the insurance inputs.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class EditableWatcher(owner: LifecycleOwner, state: Lifecycle.State, activity: RegistrationInsuranceActivity) {
    private val owner = owner
    private val state = state
    private val activity = activity

    suspend fun watch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.editable.collectLatest {
               // All five views take the same flag, so the choose buttons, both image views and
               // the ID field lock or unlock together.
               activity.binding.btnChooseFrontInsurance.isEnabled = it
               activity.binding.btnChooseBackInsurance.isEnabled = it
               activity.binding.ivInsuranceFront.isEnabled = it
               activity.binding.ivInsuranceBack.isEnabled = it
               activity.binding.etInsuranceId.isEnabled = it
            }
        }
    }
}
