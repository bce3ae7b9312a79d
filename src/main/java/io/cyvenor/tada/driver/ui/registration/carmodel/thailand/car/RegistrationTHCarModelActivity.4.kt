/*
 * Shows the Thailand car model registration step, sets its toolbar title and keeps its views in
 * step with the view model's uiState. launchObserveUiState starts four collectors, each tied to
 * the STARTED state so that it stops while the screen is hidden and restarts on return. nextEvent
 * is collected in lifecycleScope without that tie, so it keeps listening while the screen is
 * stopped.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.applyOnce
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RegistrationTHCarModelActivity : BaseRegistrationCarModelActivity() {

    override val viewModel by viewModels<RegistrationTHCarModelActivityViewModel>()
    private val binding by lazy {
        getBinding<ActivityRegistrationCarModelBinding>()
    }

    override fun preLaunch() {}

    override fun init() {
        getString(R.string.registration_car)
            .let {
                // The car label fills the placeholder in the registration title format string.
                setToolbarTitle(String.format(getString(R.string.registration_title), it), binding.toolbar)
            }
    }

    override fun onBinding() {
        binding.fm = this
    }

    override fun launchObserveUiState() {
        observeViewModel()
    }

    override fun launchExtraAction() {}

    /**
     * The opt-in is needed because mapLatest is an experimental coroutines API.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun observeViewModel() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // map does not drop repeats, so every uiState emission hands its carMaker to
                // applyOnce.
                viewModel.uiState.map { it.carMaker }.collect { carMaker ->
                    binding.carMakerEdit.applyOnce(carMaker)
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // mapLatest cancels an unfinished transform when a newer state arrives, so only
                // the latest flag is set.
                viewModel.uiState.mapLatest { it.carModelEditDisabled }.collect {
                    binding.carSeatTypeSpinner.doOnceInitClick = it
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the second element of each pair is shown as spinner text.
                viewModel.uiState.map { it.plateColourSpinnerList }.collect { list ->
                    binding.plateColourSpinner.setItems(list.map { it.second })
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.plateColourSpinnerEnabled }.collect { enabled ->
                    binding.plateColourSpinner.isEnabled = enabled
                }
            }
        }

        // Moves on to the next registration step with the default arguments
        viewModel.nextEvent
            .onEach { next() }
            .launchIn(lifecycleScope)
    }

    override fun setSignInfo(carRegistrationPhotoPath: String) {

    }

    override fun requestPolicy() {}

    override fun startProfilePhotoRequest() {}

    override fun setLicenseNecessaryData() {

    }

}
