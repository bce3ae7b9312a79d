package signup.usecase

import app.domain.model.VehicleType

/**
 * Selects which check set execute applies to the fetched OblaVo profile.
 */
sealed class ValidType {
    data class SignUp(val driverType: VehicleType) : ValidType()
    data class UpdateVlExpiry(
        val nric: String,
        val oblaVoSingUp: Boolean,
        val isPdvl: Boolean?,
    ) : ValidType()
}
