/*
 * Feeds each distinct input-field state, through liveSearchStateSource, to the live-search result
 * list and its dropdown.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun RegistrationDgTaxiDetailActivity.collectUiState13() = viewModel.uiState
    .mapLatest { it.inputFieldState }
    .distinctUntilChanged()
    .liveSearchStateSource()
    .collect {
        liveSearchResultMainAdapter.submitList(it.searchResult)
        // Runs on every emission, so the dropdown is set up again each time, not once.
        initializeLiveSearchDropdown(liveSearchResultMainAdapter)
        showLiveSearchDropdownLayout(it.isDropdownShown)
    }
