/*
 * Reads the car search input-field view state out of a UiState snapshot.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

class SearchInputStateProvider {
    suspend operator fun invoke(value: UiState): CarSearchState.InputFieldViewState? {
        return value.carSearchState.inputFieldViewState
    }
}
