package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

    private fun observeViewModel() {
        // Each watcher collects in its own coroutine, restarted with the lifecycle.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState
                    .map(TaxiVehicleDetailsUiState::carMaker)
                    .distinctUntilChanged()
                    .collect {
                        if (binding.carMakerET.text != it)
                            binding.carMakerET.setText(it)
                    }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState
                    .map { it.form.ownershipStatusPosition }
                    .collect {
                        // Skips setSelection when the spinner already shows this position, so a
                        // selection the user made and echoed back through state is not reapplied.
                        if (binding.ownershipSP.selectedItemPosition != it)
                            binding.ownershipSP.setSelection(it)
                    }
            }
        }
    }
