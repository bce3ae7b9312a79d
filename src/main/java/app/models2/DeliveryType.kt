/*
 * Maps the integer delivery type codes to enum constants, in both directions.
 */
package app.models2

enum class DeliveryType(val value: Int) {
    BOTH(0),
    PICKUP_ONLY(1),
    DROPOFF_ONLY(2),;

    companion object {
        private val valueMap = entries.associateBy { it.value }

        /**
         * Returns null for an unknown code such as 3.
         */
        fun fromValue(id: Int): DeliveryType? = valueMap[id]
    }
}
