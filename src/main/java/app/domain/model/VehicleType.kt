/*
 * Lists vehicle types, each with an integer code, a string value and a flag for repeating a sound,
 * and fromEnum finds a type by its code.
 */
package app.domain.model

enum class VehicleType(
    val enum: Int,
    val value: String,
    val requireRepeatSound: Boolean,
) {
    Private(0, "PRIVATE_HIRE", false),

    PrivatePartTime(1, "LITE", false),

    Taxi(2, "TAXI", false),

    /** TukTuk */
    TukTuk(3, "TUKTUK", true),

    /** Bike */
    Bike(4, "BIKE", true),

    HourlyRental(5, "HOURLY_RENTAL", false),

    Delivery(6, "DELIVERY", false);

    companion object {
        private val byEnum = entries.associateBy(VehicleType::enum)

        /**
         * Returns null for a null code or for an unmatched one such as 7.
         */
        fun fromEnum(integer: Int?): VehicleType? {
            return byEnum[integer]
        }
    }
}
