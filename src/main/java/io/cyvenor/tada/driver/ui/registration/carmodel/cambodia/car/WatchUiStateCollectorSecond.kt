/*
 * Enables the save button only while the view model's UI state reports the form as editable.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun RegistrationKHCarDetailActivity.WatchUiStateCollectorSecond() {
    // Any value other than true disables the button, and unchanged values are skipped.
    viewModel.uiState
        .mapLatest { it.isEditable }
        .distinctUntilChanged()
        .collect { editable ->
            binding.saveBtn.isEnabled = editable == true
        }
}
