/*
 * Lists the vehicle information documents with integer codes and maps a code back to its entry.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

enum class VehicleInformationType(
    val type: Int,
) {
    VehicleRegistrationCard(0),
    RentalAgreement(1),
    ;

    companion object {
        private val byType: Map<Int, VehicleInformationType> = entries.associateBy { it.type }

        /**
         * Unknown or null codes give null, so fromType(2) returns null.
         */
        fun fromType(type: Int?): VehicleInformationType? = byType[type]
    }
}
