/*
 * Lists the three car image kinds, each resolvable from its zero-based ordinal position.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

enum class CarImageType {
    CarImage,
    CarDecal,
    Ivrd;

    companion object {
        // Lookup from ordinal to constant
        private val indexToType = CarImageType.entries.associateBy { it.ordinal }
        /**
         * Returns null for any index outside 0..2, such as -1 or 3.
         */
        fun fromIndex(value: Int): CarImageType? = indexToType[value]
    }
}
