/*
 * Binds the Cambodia bike detail screen to its view model. observeViewModel starts seven
 * independent coroutines in lifecycleScope, and each collects one slice of the view model's flows
 * and pushes it into the bound views or carRegistrationInfo. Every uiState slice passes through
 * distinctUntilChanged, so a view is only touched when its own slice changes, not on every uiState
 * emission.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.extension.hideKeyboard
import app.search.CarSearchResultView
import app.search.SearchViewState
import theme.TadaDriverTheme
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RegistrationKHBikeDetailActivity :
    RegistrationBikeCarModelDetailActivity<RegistrationBikeViewModel>() {

    override fun observeViewModel() {
        lifecycleScope.launch {
            carDetailViewModel.documentModel
                .collectLatest { documentModel ->
                    if (documentModel == null) return@collectLatest
                    setDocumentRemarksView(documentModel)
                }
        }
        lifecycleScope.launch {
            carDetailViewModel.uiState
                .map { it.descriptionUiState }
                .distinctUntilChanged()
                .collect { state ->
                    when (state) {
                        // Returning from the collect lambda only ignores this emission, and
                        // collection goes on with the next distinct state.
                        CarSearchEvent.Dismiss -> return@collect
                        CarSearchEvent.Confirm -> handleConfirm()
                        is CarSearchEvent.Contact -> handleContact(state)
                        is CarSearchEvent.Guide -> handleGuide(state)
                    }
                }
        }
        lifecycleScope.launch {
            carDetailViewModel.uiState
                .map { it.isSaveButtonEnabled() }
                .distinctUntilChanged()
                .collect { isEnabled ->
                    binding.saveBtn.isEnabled = isEnabled
                }
        }
        lifecycleScope.launch {
            carDetailViewModel.uiState
                .map { it.carYearUiState }
                .distinctUntilChanged()
                .collect { carYearUiState ->
                    binding.manufactureDateBtn.updateUiState(carYearUiState)
                }
        }
        // Colour and editability are paired, so a change in either redraws the colour. A null
        // isEditable is treated as not editable.
        lifecycleScope.launch {
            carDetailViewModel.uiState
                .map { it.carColor to it.isEditable }
                .distinctUntilChanged()
                .collect { (vehicleColor, isEditAble) ->
                    updateCarColor(vehicleColor, isEditAble ?: false)
                }
        }
        lifecycleScope.launch {
            carDetailViewModel.uiState
                .map { it.carSearchState.inputFieldViewState }
                .distinctUntilChanged()
                .collect {
                    // Any change to the input field state, whatever its value, hides both the
                    // maker and model fields and blanks the maker and model held in
                    // carRegistrationInfo.
                    val carMakerET = binding.carMakerET
                    carMakerET.visibility = View.GONE
                    val carModelET = binding.carModelET
                    carModelET.visibility = View.GONE

                    carRegistrationInfo.setCarMaker("")
                    carRegistrationInfo.setCarModel("")
                }
        }
        lifecycleScope.launch {
            carDetailViewModel.uiState
                .map { it.carSearchState.resultViewState }
                .distinctUntilChanged()
                .collect {
                    // An Idle result state also dismisses the soft keyboard.
                    if (it == SearchViewState.Idle) hideKeyboard()
                    // Without focus on the maker search field the result view stays idle
                    val isNotFocus = !binding.carMakerSearchView.hasFocus
                    // Focus is read once per emission, so gaining or losing focus alone does not
                    // redraw the results until resultViewState changes again.
                    binding.searchCarResultView.setContent {
                        TadaDriverTheme(true) {
                            CarSearchResultView(if (isNotFocus) SearchViewState.Idle else it)
                        }
                    }
                }
        }
    }
}
