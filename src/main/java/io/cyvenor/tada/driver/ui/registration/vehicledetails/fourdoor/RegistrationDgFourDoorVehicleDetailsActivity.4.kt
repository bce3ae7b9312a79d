/*
 * Binds the engine type spinner of a vehicle details registration screen to the view model's
 * state. The view model's uiState is narrowed to its engine type part, repeated equal values are
 * dropped, and each visible state rebuilds the spinner's title, options, editability and
 * selection; other states leave the spinner as it was.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RegistrationDgFourDoorVehicleDetailsActivity: BaseRegistrationVehicleDetailsActivity() {

    override val viewModel: RegistrationDgFourDoorVehicleDetailsViewModel by viewModels()

    override fun observeViewModel() {
        // The engine type spinner is only filled while its field is visible
        lifecycleScope.launch {
            // Collection runs only while the lifecycle is at least CREATED and is cancelled below
            // that state.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Because of distinctUntilChanged, an equal engine state never rebuilds the
                // adapter again.
                viewModel.uiState
                    .mapLatest { it.engineTypeUiState }
                    .distinctUntilChanged()
                    .collectLatest { engineTypeState ->
                        if(engineTypeState is FourDoorFieldState.FourDoorFieldVisible) {
                            binding.engineTypeSpinner.setTitle(R.string.engine_type)
                            // Each option label is the string resource in the first element of its
                            // pair, resolved with getString.
                            binding.engineTypeSpinner.setAdapter(
                                createDropdownAdapter(engineTypeState.spinnerList.map { getString(it.first) })
                            )
                            binding.engineTypeSpinner.setEditable(engineTypeState.enabled)
                            // The selection is set after the new adapter, so the position indexes
                            // the new list.
                            binding.engineTypeSpinner.setSelection(engineTypeState.spinnerSelectionPosition)
                        }
                    }
            }
        }
    }
}
