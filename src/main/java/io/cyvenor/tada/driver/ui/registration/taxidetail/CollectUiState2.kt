/*
 * Keeps the save button's enabled flag in step with isSaveEnabled, writing it only when the value
 * changes.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun RegistrationDgTaxiDetailActivity.collectUiState2() = viewModel.uiState
    .mapLatest { it.isSaveEnabled }
    .distinctUntilChanged()
    .collect {
        binding.saveBtn.isEnabled = it
    }
