package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

/**
 * Maps the ViewModel [RegistrationDetailsState] to a pair of (carColor, isEditable).
 */
internal class CarColorEditableMapper {
    /**
     * carColor is non-null here. Only isEditable can be missing.
     */
    suspend fun map(state: RegistrationDetailsState): Pair<String, Boolean?> =
        state.carColor to state.isEditable
}
