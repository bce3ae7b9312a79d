/*
 * Sets the shared text/code contract for the region bank enums and picks which enum to search from
 * a region code.
 */
package app.bank.model

interface PaymentMethod {
    val text: String
    val code: String

    companion object {
        /**
         * regionCode must match exactly, so "sg" returns null. An unknown region returns null
         * without looking at code. StripePaymentMethod is not searched here.
         */
        fun fromCode(code: String?, regionCode: String) : PaymentMethod? {
            val list: List<PaymentMethod>
            when(regionCode) {
                "SG" -> list = SingaporeBank.entries
                "KH" -> list = TransferBank.entries
                "VI" -> list = VietnamBank.entries
                "TH" -> list = ThaiBank.entries
                "HK" -> list = HongKongBank.entries
                else -> return null
            }
            // Uses the same case-insensitive code match as each enum's own fromCode.
            return list?.find { it.code.uppercase() == code?.uppercase() }
        }
    }
}
