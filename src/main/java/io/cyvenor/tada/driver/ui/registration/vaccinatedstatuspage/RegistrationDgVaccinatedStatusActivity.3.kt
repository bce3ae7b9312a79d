/*
 * Ties the vaccinated-status registration screen's buttons to its view-model flows and closes the
 * screen once an upload result arrives. Only initDataBinding does work: it starts four independent
 * collectors in the lifecycle scope. These set upload-button enabling, save-button visibility and
 * save-button enabling, and finish the activity.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RegistrationDgVaccinatedStatusActivity() :
    BaseActivityV2<ActivityRegistrationDgVaccinatedStatusBinding>() {
    override val layoutResId: Int
        get() = R.layout.activity_registration_dg_vaccinated_status

    /**
     * Created lazily on first access, supplied through Hilt, and retained across configuration
     * changes.
     */
    val viewModel: RegistrationDgVaccinatedStatusViewModel by viewModels()

    override fun initStartView() {

    }

    override fun initDataBinding() {
        observeViewModel()
    }

    override fun initAfterBinding() {

    }

    override fun initListener() {

    }

    // Each collector is restarted whenever the activity reaches the given lifecycle state.
    private fun observeViewModel() {
        // With CREATED, collection continues while the activity is stopped in the background and
        // is cancelled only when it is destroyed.
        val state = Lifecycle.State.CREATED

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(state) {
                viewModel.editable.collectLatest { editable ->
                    binding.uploadButtons.isEnabled = editable
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(state) {
                viewModel.isSaveButtonVisible.collectLatest { visible ->
                    binding.saveButton.isVisible = visible
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(state) {
                // Example: a state of DELIVERY_GUARANTEE_FORM enables saving, and any other state
                // disables it.
                viewModel.uiState.map { it == DocumentType.DELIVERY_GUARANTEE_FORM }
                    .collectLatest { enabled ->
                        binding.saveButton.isEnabled = enabled
                    }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(state) {
                // Any emission finishes the activity, whatever its value.
                viewModel.uploadDocument.collectLatest {
                    finish()
                }
            }
        }
    }
}
