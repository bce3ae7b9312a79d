/*
 * Lists vehicle categories keyed by upper-case strings with underscores.
 */
package app.models

enum class VehicleCategory(val value: String) {
    PrivateHire("PRIVATE_HIRE"),
    Lite("LITE"),
    Taxi("TAXI"),
    TukTuk("TUKTUK"),
    Bike("BIKE"),
    HourlyRental("HOURLY_RENTAL"),
    Delivery("DELIVERY");

    companion object {
        private val valueMap: Map<String, VehicleCategory> =
            entries.associateBy { it.value }

        /**
         * Upper-cases the input, so "hourly_rental" maps to HourlyRental, while "hourly rental" or
         * null gives null.
         */
        fun fromValue(type: String?): VehicleCategory? = valueMap[type?.uppercase()]
    }
}
