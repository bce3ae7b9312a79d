/*
 * Names where a wallet transaction came from, looked up by its upper-case code, with helpers that
 * group ride and delivery channels.
 */
package io.cyvenor.tada.driver.model

enum class TransactionChannel(val code: String) {
    RENTAL("RENTAL"),
    RIDE("RIDE"),
    RIDE_STREET_HAILING("RIDE_STREET_HAILING"),
    BANK("BANK"),
    ABA("ABA"),
    WING("WING"),
    PIPAY("PIPAY"),
    SBC("SBC"),
    CITI("CITI"),
    DELIVERY("DELIVERY"),
    DELIVERY_HAILING("DELIVERY_HAILING"),
    ADMIN("ADMIN"),
    REFERRAL_CODE("REFERRAL_CODE"),
    DRIVER_INCENTIVE_REWARD("DRIVER_INCENTIVE_REWARD"),
    OTHERS("OTHERS"),
    TIP("TIP");

    companion object {
        private val map = TransactionChannel.values().associateBy { it.code }
        /**
         * Upper-cases the input first; null or unknown codes, e.g. "grab", become OTHERS.
         */
        fun fromCode(code: String?) = map[code?.uppercase()] ?: TransactionChannel.OTHERS

        fun TransactionChannel?.isDelivery(): Boolean{
            return this == TransactionChannel.DELIVERY || this == TransactionChannel.DELIVERY_HAILING
        }
        /**
         * Counts RENTAL as a ride but not RIDE_STREET_HAILING; a null receiver gives false.
         */
        fun TransactionChannel?.isRide(): Boolean{
            return this == TransactionChannel.RIDE || this == TransactionChannel.RENTAL
        }

    }
}
