/*
 * Maps group strings such as "qr" to the cash and QR payment method groups.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

enum class PaymentMethodGroup(val value: String) {
    CASH("cash"),
    QR("qr");

    companion object {
        private val map: Map<String, PaymentMethodGroup> = values().associateBy { it.value }

        fun fromValue(value: String?): PaymentMethodGroup? {
            // Matching ignores case, and null or unknown input gives null.
            return map[value?.lowercase()]
        }
    }

}
