/*
 * Taxi service areas, looked up case-insensitively by enum name.
 */
package io.cyvenor.tada.driver.model

enum class TaxiType {
    URBAN_TAXI,
    NEW_TERRITORIES_TAXI,
    LANTAU_TAXI;

    companion object {
        private val map = entries.associateBy { it.name }

        fun fromValue(value: String?): TaxiType {
            // Null or unknown names fall back to URBAN_TAXI.
            return map[value?.uppercase()] ?: URBAN_TAXI
        }
    }
}
