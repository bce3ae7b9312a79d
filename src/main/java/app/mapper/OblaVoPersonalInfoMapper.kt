package app.mapper

import app.domain.model.Gender
import app.domain.model.OblaVoPersonalInfo
import io.cyvenor.tada.driver.model.response.OblavoPersonalInfoResponse

class OblaVoPersonalInfoMapper {

    /**
     * Each nested part goes through its own mapper, created on each call. driverLicenseClass
     * goes through DrivingLicenseMapper, and gender is resolved through Gender.fromValue.
     */
    fun toDomain(input: OblavoPersonalInfoResponse): OblaVoPersonalInfo =
        OblaVoPersonalInfo(
            name = input.name,
            nric = input.nric,
            birthday = input.birthday,
            gender = Gender.fromValue(input.gender),
            email = input.email,
            residentialAddress = ResidentialAddressMapper().toDomain(input.residentialAddress),
            nationality = NationalityMapper().toDomain(input.nationality),
            driverLicenseClass = DrivingLicenseMapper().toDomain(input.driverLicenseClass),
            ltaVocationalLicences = VocationalLicenceMapper().toDomain(input.ltaVocationalLicences),
        )
}
