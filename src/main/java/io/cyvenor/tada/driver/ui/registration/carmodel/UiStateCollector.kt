/*
 * Watches the registration UI state for the car input-field state turning null and, at each such
 * change, blanks and hides the maker and model fields and recomputes save-button enablement.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import android.view.View
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapLatest

/**
 * Collects InputFieldViewState from UiState, keeps only null values
 * and clears car fields when inputFieldViewState becomes null.
 */
class UiStateCollector(
    private val activity: RegistrationCarModelActivity
) {
    suspend fun collect() {
        activity.viewModel.uiState
            .mapLatest { it.carSearchState.inputFieldViewState }
            .distinctUntilChanged()
            .filter { it == null }
            .collect {
                val binding = activity.binding
                with(binding.carMakerET) {
                    text = ""
                    visibility = View.GONE
                }
                with(binding.carModelET) {
                    text = ""
                    visibility = View.GONE
                }
                activity.viewModel.updateSaveButtonEnabled()
            }
    }
}
