/*
 * Maps the integer codes 0, 1 and 2 onto three fare kinds and back.
 */
package io.cyvenor.tada.driver.model

enum class FareType(val value: Int) {
    APP_METERED_FARE(0),
    CAR_METERED_FARE(1),
    FIXED_FARE(2);

    companion object {
        private val map: Map<Int, FareType> = values()
            .associateBy(FareType::value)

        /**
         * A null or unknown code gives null, so fromValue(3) returns null while fromValue(1)
         * returns CAR_METERED_FARE.
         */
        fun fromValue(value: Int?): FareType? {
            return map[value]
        }
    }
}
