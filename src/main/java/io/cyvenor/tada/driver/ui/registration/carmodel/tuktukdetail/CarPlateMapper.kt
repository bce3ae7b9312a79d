/*
 * Pulls the car plate out of a RegistrationDetailsState, usable as a flow mapping step.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

internal object CarPlateMapper {
    suspend operator fun invoke(value: RegistrationDetailsState) = value.carPlate
}
