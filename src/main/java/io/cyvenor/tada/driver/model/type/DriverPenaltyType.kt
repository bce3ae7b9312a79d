/*
 * Resolves driver penalty types either from their server strings or from their enum names.
 */
package io.cyvenor.tada.driver.model.type

enum class DriverPenaltyType(val value: String) {

    ACCOUNT_ON_HOLD("AccountOnHoldPenalty"),

    ACCIDENT("AccidentPenalty"),

    DRIVER_STATUS_UPDATE("DriverStatusUpdate"),

    ;

    companion object {
        private val valueMap = entries.associateBy(DriverPenaltyType::value)
        private val nameMap = entries.associateBy(DriverPenaltyType::name)

        /**
         * The match is exact, so "AccidentPenalty" gives ACCIDENT.
         */
        fun fromValue(value: String?): DriverPenaltyType? = valueMap[value]
        /**
         * Upper-cases first, so "accident" gives ACCIDENT, and a null or unknown name gives null.
         */
        fun fromName(name: String?): DriverPenaltyType? = nameMap[name?.uppercase()]
    }
}
