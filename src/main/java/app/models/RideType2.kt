/*
 * Maps integer ride type codes to RideType2, giving null or a default for unknown codes.
 */
package app.models

enum class RideType2(val value: Int) {
    PrivateHire(10),
    Taxi(11),
    Any(12),
    StudentFleet(13),
    IONTada(14),
    Delivery(20);

    companion object {
        /**
         * Keyed by Int?, so a null code is a valid lookup that simply misses.
         */
        private val valuesByValue: Map<Int?, RideType2> = values().associateBy(RideType2::value)

        fun fromValue(value: Int?): RideType2? = valuesByValue[value]
        /**
         * Here Any is the enum constant, so both null and 15 give Any (12).
         */
        fun fromValueWithDefault(value: Int?, defaultValue: RideType2 = Any): RideType2 =
            valuesByValue[value] ?: defaultValue
    }
}
