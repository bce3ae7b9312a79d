package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

/**
 * Maps the ViewModel [RegistrationDetailsState] to its isEditable flag.
 */
internal class EditableStateMapper {
    /**
     * Returns null when the state has no flag, and the visibility collector then leaves the views
     * unchanged.
     */
    suspend fun map(state: RegistrationDetailsState): Boolean? = state.isEditable
}
