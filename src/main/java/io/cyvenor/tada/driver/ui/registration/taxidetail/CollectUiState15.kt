/*
 * Maps the UI state to a result view state with resultViewState, drops consecutive repeats, and
 * branches on the search, error and loading cases.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun RegistrationDgTaxiDetailActivity.collectUiState15() = viewModel.uiState
    .mapLatest { it.resultViewState() }
    .distinctUntilChanged()
    .collect { vs ->
        when (vs) {
            is SearchResultViewState -> {}
            is ErrorResultViewState -> {}
            is LoadingResultViewState -> {}
        }
    }
