/*
 * Fetches a person's OblaVo profile using the verifier and auth code, then checks it against one
 * of two rule sets chosen by ValidType. The profile is returned only when every check passes.
 * execute validates its inputs, calls the service, and dispatches to validateDriverLicense for
 * sign-ups or to validateVlExpiry for vocational-licence expiry updates. It turns the first
 * failing rule's message into an exception. Both validators rely on isAfterNow, and the sign-up
 * path also uses the NRIC and birth-date helpers.
 */
package signup.usecase

import app.domain.model.LicenceState
import app.domain.model.LicenseClass
import app.domain.model.QdlStatus
import app.domain.model.OblaVoPersonalInfo
import app.domain.model.VehicleType
import app.oblavo.OblaVoService
import core.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class OblaVoPersonalInfoUseCase(
    dispatcher: CoroutineDispatcher,
    private val signUpRepository: OblaVoService,
) : UseCase<OblaVoPersonalInfoUseCase.Param, OblaVoPersonalInfo>(dispatcher) {

    data class Param(
        val verifier: String,
        val authCode: String,
        val validType: ValidType,
    )

    /**
     * Returns null when the profile qualifies for sign-up with driverType; otherwise returns the
     * message of the first check that fails.
     */
    private fun validateDriverLicense(
        driverType: VehicleType,
        person: OblaVoPersonalInfo,
    ): String? {
        val qdl = person.driverLicenseClass.qdl
        val qdlValidity = QdlStatus.fromName(qdl?.validity)
        /**
         * qdlValidClass is true only when some class other than 2, 2A or 2B remains, while
         * ndlValidClass accepts any class. For example, classes ["2B"] give false and true, so
         * Delivery passes this step and Taxi does not. A null qdl or a null class list makes both
         * false.
         */
        val qdlValidClass = qdl?.classes?.filterNot {
            it in listOf(
                LicenseClass.LICENSE_2.value,
                LicenseClass.LICENSE_2A.value,
                LicenseClass.LICENSE_2B.value
            )
        }?.isNotEmpty() ?: false

        val ndlValidClass = qdl?.classes?.isNotEmpty() ?: false

        val isValidDriverLicense = when (driverType) {
            VehicleType.Delivery -> {
                ndlValidClass
            }

            else -> {
                qdlValidClass
            }
        }


        /**
         * This when is an expression with no else, so adding a VehicleType value breaks
         * compilation until it gets a branch here. Taxi uses tdvl, and Delivery, Bike and TukTuk
         * map to no vocational licence.
         */
        val driverLicense = when (driverType) {
            VehicleType.Private -> person.ltaVocationalLicences.latestExpiryLicense
            VehicleType.PrivatePartTime -> person.ltaVocationalLicences.latestExpiryLicense
            VehicleType.Taxi -> person.ltaVocationalLicences.tdvl
            VehicleType.Delivery -> null

            VehicleType.HourlyRental -> person.ltaVocationalLicences.latestExpiryLicense
            VehicleType.Bike -> null
            VehicleType.TukTuk -> null
        }

        /**
         * Delivery skips the vocational expiry check entirely. For Bike and TukTuk the null
         * licence makes isAfterNow return false.
         */
        val isValidVocationCate = if (driverType != VehicleType.Delivery) {
            isAfterNow(driverLicense?.expiryDate)
        } else {
            true
        }

        /**
         * Checks run top to bottom and only the first failure is reported, so a blank name hides
         * every later problem.
         */
        return when {
            person.name.isBlank() -> {
                ERROR_SIGNUP_INVALID_PRINCIPAL_NAME
            }

            !person.nric.isNricValid() -> {
                ERROR_SIGNUP_INVALID_NRIC
            }

            !person.birthday.isBirthDateValid() -> {
                ERROR_SIGNUP_INVALID_BIRTH_DATE
            }

            person.gender == null -> {
                ERROR_SIGNUP_INVALID_GENDER
            }

            person.nationality.description.isBlank() -> {
                ERROR_SIGNUP_INVALID_NATIONALITY
            }

            // Only an explicit true fails here; a null unAvailable passes.
            person.residentialAddress.unAvailable == true -> {
                ERROR_SIGNUP_INVALID_RESIDENTIAL_ADDRESS
            }

            // The vocational result matters only once QDL validity is VALID and the class check
            // passes. Failing either of those gives the driver-licence error instead.
            qdlValidity == QdlStatus.VALID && isValidDriverLicense -> {
                if (isValidVocationCate) {
                    null
                } else {
                    ERROR_SIGNUP_INVALID_VOCATIONAL_LICENSE
                }
            }

            else -> {
                ERROR_SIGNUP_INVALID_DRIVER_LICENSE
            }
        }
    }

    /**
     * PDVL or TDVL is chosen only for OblaVo sign-ups with isPdvl set. Otherwise the licence
     * with the latest expiry is used. Checks run in order: NRIC match, then ACTIVE status, then
     * expiry.
     */
    private fun validateVlExpiry(
        documentNRICNumber: String,
        oblaVoSingUp: Boolean, isPdvl: Boolean?,
        person: OblaVoPersonalInfo,
    ): String? {

        val driverLicense = if (oblaVoSingUp && isPdvl != null) {
            if (isPdvl) {
                person.ltaVocationalLicences.pdvl
            } else {
                person.ltaVocationalLicences.tdvl
            }
        } else {
            person.ltaVocationalLicences.latestExpiryLicense
        }

        return when {
            person.nric != documentNRICNumber -> {
                ERROR_UPDATE_VL_EXPIRY_DIFF_NRIC_NUMBER
            }

            // A missing licence passes a null status into fromName. Any result other than ACTIVE
            // fails here, before expiry is checked.
            LicenceState.fromName(driverLicense?.status) != LicenceState.ACTIVE -> {
                ERROR_UPDATE_VL_EXPIRY_LICENSE_STATUS
            }

            !isAfterNow(driverLicense?.expiryDate) -> {
                ERROR_UPDATE_VL_EXPIRY_EXPIRY_DATE
            }

            else -> {
                null
            }
        }
    }

    override suspend fun execute(parameters: Param): OblaVoPersonalInfo {
        val verifier = parameters.verifier
        val authCode = parameters.authCode

        // Both checks throw IllegalArgumentException before the service is called.
        require(verifier.isNotEmpty()) { ERROR_INVALID_VERIFIER }
        require(authCode.isNotEmpty()) { ERROR_INVALID_AUTH_CODE }

        val personInfo = signUpRepository.getOblaVoPersonalInfo(
            verifier,
            authCode
        )

        // ValidType is sealed, so this when covers both subclasses without an else.
        val errorMsg = when (val validType = parameters.validType) {
            is ValidType.SignUp -> {
                validateDriverLicense(validType.driverType, personInfo)
            }

            is ValidType.UpdateVlExpiry -> {
                validateVlExpiry(
                    validType.nric,
                    validType.oblaVoSingUp,
                    validType.isPdvl,
                    personInfo
                )
            }
        }

        // The log line adds a prefix, but the exception carries only the bare constant, so callers
        // can compare it with the companion messages.
        if (errorMsg != null) {
            val msg = "GetOblaVoPersonalInfoUseCase IllegalStateException:$errorMsg"
            println(msg)
            throw IllegalStateException(errorMsg)
        }
        return personInfo
    }

    /**
     * These strings serve as both log text and the identifiers callers see in exception messages.
     */
    companion object {
        const val ERROR_INVALID_VERIFIER = "invalid verifier"
        const val ERROR_INVALID_AUTH_CODE = "invalid auth code"
        const val ERROR_SIGNUP_INVALID_PRINCIPAL_NAME = "invalid signUp principal name"
        const val ERROR_SIGNUP_INVALID_NRIC = "invalid signUp nric"
        const val ERROR_SIGNUP_INVALID_BIRTH_DATE = "invalid signUp birth date"
        const val ERROR_SIGNUP_INVALID_GENDER = "invalid signUp gender"
        const val ERROR_SIGNUP_INVALID_NATIONALITY = "invalid signUp nationality"
        const val ERROR_SIGNUP_INVALID_RESIDENTIAL_ADDRESS = "invalid signUp residential address"
        const val ERROR_SIGNUP_INVALID_DRIVER_LICENSE = "invalid signUp driver license class"
        const val ERROR_SIGNUP_INVALID_VOCATIONAL_LICENSE = "invalid signUp vocational license"
        const val ERROR_UPDATE_VL_EXPIRY_DIFF_NRIC_NUMBER = "invalid updateVlExpiry diff nric number"
        const val ERROR_UPDATE_VL_EXPIRY_LICENSE_STATUS = "invalid updateVlExpiry license status"
        const val ERROR_UPDATE_VL_EXPIRY_EXPIRY_DATE = "invalid updateVlExpiry expiry date"
    }
}
