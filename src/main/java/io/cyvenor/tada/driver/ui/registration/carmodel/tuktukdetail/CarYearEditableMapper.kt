package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

/**
 * Maps the ViewModel [RegistrationDetailsState] to a pair of (carYear, isEditable).
 */
internal class CarYearEditableMapper {
    /**
     * A null carYear stays null here. Only the flag is defaulted, later in the collector.
     */
    suspend fun map(state: RegistrationDetailsState): Pair<Int?, Boolean?> =
        state.carYear to state.isEditable
}
