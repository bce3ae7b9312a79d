package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.search.CarSearchResultView
import app.search.SearchViewState
import io.cyvenor.tada.driver.ui.component.MvlSearchCarLabelEditText
import kotlinx.coroutines.flow.StateFlow
import theme.TadaDriverTheme

/**
 * The maker field as a search state: a selected field holds the chosen car's text. Setting it marks
 * the field selected, with the chosen text, or unselected when nothing is chosen.
 */
var MvlSearchCarLabelEditText.uiState: CarSearchState
    get() = CarSearchState(inputFieldViewState = if (selected) CarSearchState.InputFieldViewState(text) else null)
    set(value) {
        val input = value.inputFieldViewState
        updateSelectResult(input != null)
        if (input != null && text != input.selectedText) text = input.selectedText
    }

/** Moves the keyboard focus into the search field. */
fun MvlSearchCarLabelEditText.requestEditTextFocus() {
    requestFocus()
    setFocus(true)
}

/** The maker search's result list, idle while the field has no focus; a picked car goes to [onItemSelected]. */
@Composable
fun MvlSearchCarLabelEditText.RenderSearchResultView(
    state: StateFlow<CarSearchState>,
    onItemSelected: (SearchViewState.CarInfoItem) -> Unit
) {
    val resultViewState = state.collectAsState().value.resultViewState
    TadaDriverTheme(true) {
        CarSearchResultView(
            when {
                !hasFocus -> SearchViewState.Idle
                resultViewState is SearchViewState.Typing -> resultViewState.copy(onItemSelected = onItemSelected)
                else -> resultViewState
            }
        )
    }
}
