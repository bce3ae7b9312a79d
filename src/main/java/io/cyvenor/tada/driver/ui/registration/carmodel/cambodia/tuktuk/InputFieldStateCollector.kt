/*
 * Extracts the car search input-field view state from a UiState snapshot.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

class InputFieldStateCollector {

    suspend operator fun invoke(value: UiState): CarSearchState.InputFieldViewState? {
        return value.carSearchState.inputFieldViewState
    }
}
