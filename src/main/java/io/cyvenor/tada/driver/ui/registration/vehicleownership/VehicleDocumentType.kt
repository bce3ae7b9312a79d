/*
 * Vehicle document kinds, each holding a title resource, looked up by ordinal position.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

enum class VehicleDocumentType(val titleRes: Int) {
    VehicleRegistrationCard(2131888590),
    RentalAgreement(2131887770),
    ;

    companion object {
        private val ordinalMap = entries.associateBy { it.ordinal }

        /**
         * An out-of-range index, such as 2, returns null.
         */
        fun fromIndex(index: Int): VehicleDocumentType? = ordinalMap[index]
    }
}
