/*
 * Delivery plan enum with a lookup by numeric id, which returns null for unknown ids.
 */
package io.cyvenor.tada.driver.model

enum class DeliveryPlan(val planId: Int, val planName: String) {
    BASE(0, "BASE");

    companion object {
        private val map = DeliveryPlan.values().associateBy(DeliveryPlan::planId)
        fun fromValue(value: Int) : DeliveryPlan? = map[value]
    }
}
