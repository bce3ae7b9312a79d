package io.cyvenor.tada.driver.ui.registration.vehicledetails

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import carsearch.CarSearchResultState
import carsearch.CarSearchResultView
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.databinding.ActivityRegistrationDgVehicleDetailsBinding
import app.extension.hideKeyboard; import app.ui.hideKeyboard
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import theme.TadaDriverTheme

@AndroidEntryPoint
class RegistrationDgVehicleDetailsActivity : Hilt_RegistrationDgVehicleDetailsActivity() {

    private lateinit var binding: ActivityRegistrationDgVehicleDetailsBinding

    private val viewModel: VehicleDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before both helpers run, since every collector reads it.
        binding = ActivityRegistrationDgVehicleDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initEvents()
        observeViewModel()
    }

    private fun initEvents() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and restarted on start, so searches are not sent while the screen is not visible.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                binding.carMakerSearchView.searchNowFlow.collect { query ->
                    viewModel.searchCarMaker(query)
                }
            }
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every uiState emission reaches this collector, because map alone does not filter
                // out repeated plate values.
                viewModel.uiState.map { it.licensePlateNumber }.collect { plateData ->
                    if (binding.plateNoET.text == plateData.value) return@collect
                    binding.plateNoET.setText(plateData.value)
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.carSearchState.resultViewState }.collect { resultState ->
                    if (resultState == CarSearchResultState.Hidden) {
                        hideKeyboard()
                    }
                    binding.searchCarResultView.setContent {
                        TadaDriverTheme {
                            // Results are only shown while the maker search field has focus
                            CarSearchResultView(
                                if (!binding.carMakerSearchView.hasFocus) CarSearchResultState.Hidden else resultState
                            )
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carState.collect { carState ->
                    binding.carSearchView.setCarState(carState)
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null selections are dropped, so the view keeps its last choice.
                // distinctUntilChanged resets it only when the selection really changes, not on
                // every uiState emission.
                viewModel.uiState
                    .mapNotNull { it.ownershipStatusSelection }
                    .distinctUntilChanged()
                    .collect { ownershipStatusSelection ->
                        binding.ownershipStatusView.setSelection(ownershipStatusSelection)
                    }
            }
        }
    }
}
