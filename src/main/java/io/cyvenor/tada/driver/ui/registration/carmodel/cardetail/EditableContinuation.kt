/*
 * Returns the nullable isEditable flag of a car detail UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

class EditableContinuation {
    suspend operator fun invoke(uiState: CarDetailUiState): Boolean? = uiState.isEditable
}
