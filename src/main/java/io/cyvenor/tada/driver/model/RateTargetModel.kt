/*
 * Maps rating target codes to enum constants.
 */
package io.cyvenor.tada.driver.model

enum class RateTargetModel(val code: String) {
    RIDE("RIDE"),
    DELIVERY_DRIVER("DELIVERY_DRIVER"),
    DELIVERY_VENDOR("DELIVERY_VENDOR"),
    NONE("");

    companion object {
        private val map = values().associateBy(RateTargetModel::code)

        /**
         * Any unknown code, like the empty string, resolves to NONE.
         */
        fun fromCode(code: String) = map[code] ?: NONE
    }
}
