/*
 * fromValue returns null for unlisted codes, e.g. 13, which no constant uses.
 */
package io.cyvenor.tada.driver.model

enum class ProductType(val value: Int) {
    PrivateHire(10),
    Taxi(11),
    Any(12),
    IONTada(14),
    Delivery(20);

    companion object {
        private val map = values().associateBy { it.value }
        fun fromValue(value: Int) = map[value]
    }
}
