package app.domain.model

data class OblaVoPersonalInfo(
    val name: String,
    val nric: String,
    val birthday: String,
    val gender: Gender?,
    val email: String,
    val residentialAddress: ResidentialAddressDomainModel,
    val nationality: NationalityDomainModel,
    val driverLicenseClass: DrivingLicenseDomainModel,
    val ltaVocationalLicences: LtaVocationalLicencesDomainModel,
) {
    override fun toString(): String {
        // Logs print the label OblaVoPersonalInfoDomainModel rather than the class name, and
        // every field, including nric, appears in the output.
        return "OblaVoPersonalInfoDomainModel(name=$name, nric=$nric, birthday=$birthday, gender=$gender, email=$email, residentialAddress=$residentialAddress, nationality=$nationality, driverLicenseClass=$driverLicenseClass, ltaVocationalLicences=$ltaVocationalLicences)"
    }
}
