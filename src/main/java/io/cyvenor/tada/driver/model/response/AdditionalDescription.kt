/*
 * Models the extra document descriptions in a response as a closed set of variants. Each variant
 * groups nullable lists of DocumentDescription for one topic, and None carries no data.
 */
package io.cyvenor.tada.driver.model.response

/**
 * Because the interface is sealed, a when over it can be exhaustive without an else branch. Adding
 * a variant makes every such when handle it.
 */
sealed interface AdditionalDescription {
    /**
     * A single shared instance, so it can be matched with is or compared with ==.
     */
    object None : AdditionalDescription


    data class CarModel(
        val carPhoto: List<DocumentDescription>?,
        val ivrdLabel: List<DocumentDescription>?,
    ) : AdditionalDescription


    data class VaccinatedStatus(
        val vaccinatedProof: List<DocumentDescription>?,
    ) : AdditionalDescription


    /**
     * Each of the seven lists may be null on its own, and data class equality compares all of
     * them.
     */
    data class VehicleOwnership(
        val vehicleOwnershipAnotherPerson: List<DocumentDescription>?,
        val vehicleOwnershipCompany: List<DocumentDescription>?,
        val vehicleOwnershipOwned: List<DocumentDescription>?,
        val vehicleOwnershipRented: List<DocumentDescription>?,
        val vehicleOwnershipAnotherPersonAuthorisationLetter: List<DocumentDescription>?,
        val vehicleOwnershipCompanyAcra: List<DocumentDescription>?,
        val vehicleOwnershipRentedRentalAgreement: List<DocumentDescription>?,
    ) : AdditionalDescription

    data class TaxiDetail(
        val uploadDescTaxiDetailMdt: List<DocumentDescription>?,
    ) : AdditionalDescription
}
