/*
 * Calls reset with a flag for each distinct input-field state that searchStateFlow emits.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun RegistrationDgTaxiDetailActivity.collectUiState14() = viewModel.uiState
    .mapLatest { it.inputFieldState }
    .distinctUntilChanged()
    .searchStateFlow()
    .collect {
        // The flag is true only when the search text is empty and isSearchLoadMore is set.
        reset(it.searchText == "" && it.isSearchLoadMore)
    }
