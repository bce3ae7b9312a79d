/*
 * Models the sample images for each driver document type as a closed set of variants, each holding
 * nullable strings; None stands for a document type with no samples. Most variants only carry
 * data. Insurance alone keeps its fields private and exposes them through getSampleImageList,
 * which chooses fields by region and driver type and then drops the nulls. Because the interface
 * is sealed, a when over it can cover every variant.
 */
package io.cyvenor.tada.driver.model.response

import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration

/**
 * Adding a variant makes every exhaustive when over this interface fail to compile until it
 * handles the new case.
 */
sealed interface DocumentSampleImage {
    object None : DocumentSampleImage

    data class TaxiDetail(
        val taxiMdt: String?,
        val companyStatementOfAccount: String?,
        val carPhoto: String?,
        val vehicleLicense: String?
    ) : DocumentSampleImage

    data class TransportBusinessLicense(
        val tblImage: String?
    ) : DocumentSampleImage

    /**
     * The fields are private, so callers must read them through getSampleImageList rather than
     * picking fields on their own.
     */
    data class Insurance(
        private val insuranceDocs: String?,
        private val insuranceSampleFirst: String?,
        private val insuranceSampleSecond: String?,
        private val motorbikeCompulsoryMotorInsurance: String?
    ) : DocumentSampleImage {

        /**
         * The list always has at most two entries and may be empty, for example Thailand with a
         * Bike driver whose motorbikeCompulsoryMotorInsurance is null yields an empty list.
         */
        fun getSampleImageList(
            region: RegionConfiguration?,
            driverType: DriverType?
        ): List<String> {
            // A null region matches no named constant, so it takes the else branch and yields
            // insuranceDocs, the same as COLORADO.
            return when (region) {
                RegionConfiguration.COLORADO ->
                    listOf(
                        insuranceDocs
                    )
                RegionConfiguration.THAILAND -> {
                    // A null driverType, or any type other than Bike, gets the two general
                    // insurance samples.
                    if (driverType == DriverType.Bike)
                        listOf(
                            motorbikeCompulsoryMotorInsurance
                        )
                    else
                        listOf(
                            insuranceSampleFirst,
                            insuranceSampleSecond
                        )
                }
                else -> listOf(
                    insuranceDocs,
                )
            }.filterNotNull()
        }
    }

    data class VtiDocs(
        val vtiDocs: String?
    ) : DocumentSampleImage

    data class VehicleOwnership(
        val acraDocs: String?,
        val authorisationLetter: String?,
        val rentalAgreement: String?,
        val vehicleOwnershipDocs: String?,
    ) : DocumentSampleImage

    data class VehicleElectronicMarkings(
        val vehicleElectronicMarkingsFront: String?
    ) : DocumentSampleImage

    data class VehicleRegister(
        val image: String?
    ) : DocumentSampleImage

    data class ProofOfDashCam(
        val image: String?
    ) : DocumentSampleImage

    data class TaxiDriverIdentityPlate(
        val image: String?
    ) : DocumentSampleImage

    data class PoliceClearanceCertificate(
        val image: String?
    ) : DocumentSampleImage

    data class DrivingLicense(
        val drivingLicenseSample: String?
    ) : DocumentSampleImage

    data class Nric(
        val nric: String?,
        val nricFront: String?
    ) : DocumentSampleImage

    data class BankInfo(
        val bankBookPhoto: String?,
        val bankBookSample: String?
    ) : DocumentSampleImage

    /**
     * Unlike Insurance, this variant applies no region or driver-type selection here, so every
     * field is public and read directly.
     */
    data class CarModel(
        val carPhoto: String?,
        val decal: String?,
        val vehicleRegister: String?,
        val motorbikePictureSample: String?,
        val motorbikeRegistrationBookSample: String?,
        val vehicleLicense: String?,
        val vehiclePictureSample: String?,
        val vehicleRegistrationCardSample: String?,
        val authorisationLetter: String?,
        val vehicleLicenseBack: String?,
        val hireCarPermit: String?
    ) : DocumentSampleImage

    data class Tdvl(val tdvl: String?) : DocumentSampleImage

    data class Pdvl(val pdvlFront: String?) : DocumentSampleImage

    data class PdvlOrTdvl(val pdvlFront: String?, val tdvl: String?) : DocumentSampleImage

    data class VaccinatedStatus(val vaccinatedProof: String?) : DocumentSampleImage

    data class ProfilePicture(val profilePicture: String?) : DocumentSampleImage

    data class HourlyRental(
        val bookingConfirmationImage: String?,
        val decal: String?
    ) : DocumentSampleImage
}
