package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 백신 접종 상태 등록 화면
 *
 * @see [DgVaccinatedStatusActivityBase]
 */
class RegistrationDgVaccinatedStatusActivity : DgVaccinatedStatusActivityBase() {
    private val viewModel: RegistrationDgVaccinatedStatusViewModel by viewModels()

    override fun observeViewModel() {
        lifecycleScope.launch {
            // Collection runs only while the screen is at least STARTED and restarts on return, so
            // the views are re-applied from the latest state after the screen comes back.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.vaccinationProofImageVisibility }
                    .collect { visibility ->
                        sharedViews.apply {
                            if (!visibility) {
                                btnSelectImage.isEnabled = true
                                etExternalRecord.isEnabled = true

                                // Read from the current state because the other branch forces the
                                // button off; this restores it to whatever the state allows.
                                btnNext.isEnabled = viewModel.uiState.value.nextEnabled
                            } else {
                                btnSelectImage.isEnabled = false
                                btnSelectImage.hideError()
                                etExternalRecord.isEnabled = false
                                // Clearing the field keeps no external record text while the proof
                                // image is visible.
                                etExternalRecord.setText("")
                                btnNext.isEnabled = false
                            }
                        }
                    }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Mirrors the block above for the register flag; both write the same views, so
                // whichever emits last decides their enabled state.
                viewModel.uiState.map { it.vaccinationRegisterVisibility }
                    .collect { visibility ->
                        sharedViews.apply {
                            if (!visibility) {
                                btnSelectImage.isEnabled = true
                                etExternalRecord.isEnabled = true

                                btnNext.isEnabled = viewModel.uiState.value.nextEnabled
                            } else {
                                btnSelectImage.isEnabled = false
                                btnSelectImage.hideError()
                                etExternalRecord.isEnabled = false
                                etExternalRecord.setText("")
                                btnNext.isEnabled = false
                            }
                        }
                    }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs independently of the visibility collectors; no order is set between their
                // writes to this button.
                viewModel.uiState.map { it.nextEnabled }
                    .collect { enabled ->
                        sharedViews.btnNext.isEnabled = enabled
                    }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.selectImageEnabled }
                    .collect { enabled ->
                        sharedViews.btnSelectImage.isEnabled = enabled
                    }
            }
        }
    }
}
