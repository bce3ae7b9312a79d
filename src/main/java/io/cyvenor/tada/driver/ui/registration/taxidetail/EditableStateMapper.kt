/*
 * Returns the editable flag held by a taxi detail state.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

internal class EditableStateMapper {
    suspend operator fun invoke(state: RegistrationDgTaxiDetailState) = state.isEditable
}
