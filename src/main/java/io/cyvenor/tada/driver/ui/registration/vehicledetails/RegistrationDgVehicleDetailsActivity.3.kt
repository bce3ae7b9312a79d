package io.cyvenor.tada.driver.ui.registration.vehicledetails

import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RegistrationDgVehicleDetailsActivity : BaseActivity<ActivityRegistrationDgVehicleDetailsBinding>(
    R.layout.activity_registration_dg_vehicle_details
) {
    override val viewModel by viewModels<VehicleDetailsViewModel>()

    override fun initView() {
        binding.vm = viewModel

        setTitle(R.string.registration_top_nav_title)

        binding.carModelL.helperText = getString(R.string.registration_hint, "Model")
        binding.carYearL.helperText = getString(R.string.registration_hint, "Year")
        binding.carOwnershipStatusL.helperText = getString(R.string.registration_hint, "Ownership Status")

        setOnClickListeners()
        addTextWatchers()
        onFocusChange()
        setYearSpinner()
        setOwnershipStatus()

        // Runs after the text watchers are attached, so a car maker written here also reaches
        // updateCarMaker.
        observeViewModel()
    }

    /** Start ***************************************************************** Observe Flows */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun observeViewModel() {
        lifecycleScope.launch {
            // Writing carMakerET fires its text watcher, which sends the value back through
            // updateCarMaker, so an equal value returns before setText.
            viewModel.uiState.mapLatest { it.carMaker }.collect { carMaker ->
                if (binding.carMakerET.text == carMaker) return@collect
                binding.carMakerET.setText(carMaker)
            }
        }

        lifecycleScope.launch {
            // The maker and model text fields follow viewModel.selectedOther, not this emitted
            // state, and show only while it is true.
            viewModel.uiState.mapLatest { it.carSearchState.inputFieldViewState }.collect { inputFieldViewState ->
                val isOtherSelected = viewModel.selectedOther
                binding.carMakerET.visibility = if (isOtherSelected) View.VISIBLE else View.GONE
                binding.carModelET.visibility = if (isOtherSelected) View.VISIBLE else View.GONE

                // Closes the search view on every emission: keyboard hidden, focus dropped and
                // live search stopped before the selected text is shown.
                with(binding.carMakerSearchView) {
                    hideKeyboard()
                    setFocus(false)
                    stopLiveSearchFlow()
                    updateSelectResult(true)
                    // A null inputFieldViewState gives the text "null", because toString on a null
                    // receiver returns that string.
                    setText(inputFieldViewState?.selectedText.toString())
                }
            }
        }

        // Collected again each time the lifecycle reaches the watched state
        watchOnLifecycle {
            viewModel.uiState.mapNotNull { it.confirmedModel }.collect { }
        }
    }
    /** End ******************************************************************* Observe Flows */

    private fun setOnClickListeners() {
        with(binding) {
            registerButton.setOnClickListener {
                viewModel.reqVerifyVehicleDetails()
            }
        }
    }

    private fun addTextWatchers() {
        with(binding) {
            carPlateNumberET.addTextChangedListener {
                viewModel.updateCarPlateNumber(it.toString())
            }
            carMakerET.addTextChangedListener {
                viewModel.updateCarMaker(it.toString())
            }
            carModelET.addTextChangedListener {
                viewModel.updateCarModel(it.toString())
            }
        }
    }

    private fun onFocusChange() {
        // The year and ownership fields pick from dropdown adapters, so the keyboard is hidden
        // once either loses focus.
        binding.carYearET.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) hideKeyboard()
        }
        binding.carOwnershipStatusET.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) hideKeyboard()
        }
    }

    private fun setYearSpinner() {
        val adapter = ArrayAdapter(
            this,
            R.layout.item_spinner_dropdown,
            viewModel.getYearsList()
        )
        binding.carYearET.setAdapter(adapter)
    }

    private fun setOwnershipStatus() {
        val adapter = ArrayAdapter(
            this,
            R.layout.item_spinner_dropdown,
            viewModel.getCarOwnershipStatusList()
        )
        binding.carOwnershipStatusET.setAdapter(adapter)
    }

    /**
     * Store Item clicked event from MvlSearchCarLabelEditText
     */
    fun storeItem(item: Any?) {
        // The item is passed on unchanged, including null.
        viewModel.setConfirmedModel(item)
    }
}
