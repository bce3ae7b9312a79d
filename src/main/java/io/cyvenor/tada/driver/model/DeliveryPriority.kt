/*
 * Delivery priorities keyed by numeric id. fromValue looks the id up in a map built once, so 10
 * gives EXPRESS and 5 gives null.
 */
package io.cyvenor.tada.driver.model

enum class DeliveryPriority(val priorityId: Int, val priorityName: String, val isDirectDelivery: Boolean) {
    BASE(0, "BASE", false),
    EXPRESS(10, "EXPRESS", true),
    ONDEMAND(100, "ONDEMAND", true);

    companion object {
        private val map = DeliveryPriority.values().associateBy(DeliveryPriority::priorityId)
        fun fromValue(value: Int) : DeliveryPriority? = map[value]
    }
}
