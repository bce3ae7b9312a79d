package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

private suspend fun RegistrationKHCarDetailActivity.observeUiState16(lifecycleOwner: LifecycleOwner, state: Lifecycle.State) {
    // The block runs each time the lifecycle reaches the given state and is cancelled when it
    // drops below it, so collection restarts from the current uiState.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        viewModel.uiState
            .mapLatest { it.carSearchResultState }
            .distinctUntilChanged()
            .collect {
                processCarSearchResultState(it)
            }
    }
}

private suspend fun RegistrationKHCarDetailActivity.observeUiState2(lifecycleOwner: LifecycleOwner, state: Lifecycle.State) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        viewModel.uiState
            .mapLatest { it.uiEvent }
            .distinctUntilChanged()
            .collect { event ->
                if (event != null) {
                    when (event) {
                        CarEvent.OpenCarYearPicker -> {
                            if (viewModel.uiState.value.carYearList.isEmpty()) {
                                CommonToast.show(this@observeUiState2, getString(R.string.toast_no_more_available_year, carDetailBinding.etModelYear.text))
                                // Leaving here skips onEventFinish, so uiEvent stays set and
                                // distinctUntilChanged holds back this same event.
                                return@collect
                            }
                            manufactureDatePickerDialog.show(supportFragmentManager, "date_picker")
                        }
                        CarEvent.OpenCarColorPicker -> {
                            carColorPickerLauncher.launch(Unit)
                        }
                    }
                    // Clearing the event lets the same event emit again later;
                    // distinctUntilChanged would otherwise drop a repeat.
                    viewModel.onEventFinish()
                }
            }
    }
}

private suspend fun RegistrationKHCarDetailActivity.observeUiState3(lifecycleOwner: LifecycleOwner, state: Lifecycle.State) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        viewModel.uiState
            .collect {
                // There is no distinctUntilChanged here, so this runs on every uiState emission.
                editAccess.changeFragmentEditabilityByMode(it.isEditable)
            }
    }
}

private suspend fun RegistrationKHCarDetailActivity.observeUiState4(lifecycleOwner: LifecycleOwner, state: Lifecycle.State) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        viewModel.uiState
            .mapLatest {
                // Pairing both values makes a change in either one refresh the field.
                Pair(it.manufactureYearIndex, it.selectedCarYear)
            }
            .distinctUntilChanged()
            .collect {
                it.second.let { item ->
                    if (item.isEmpty()) {
                        carDetailBinding.etModelYear.setText("")
                    } else {
                        // false turns off filtering, so setting the text does not open the
                        // suggestion list.
                        carDetailBinding.etModelYear.setText(item, false)
                        carDetailBinding.etModelYear.setSelection(it.first)
                    }
                }
            }
    }
}

/**
 * The fallback is used only when no producer is given.
 */
private fun RegistrationKHCarDetailActivity.defaultExtras(extrasProducer: (() -> CreationExtras)?, activity: ComponentActivity): CreationExtras =
    extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
