/*
 * Text size options parsed by exact constant name.
 */
package io.cyvenor.tada.driver.model.type

enum class TextSizeType {
    REGULAR, MEDIUM, BIG;

    companion object{
        private val map = values().associateBy(TextSizeType::name)
        /**
         * Unknown or lowercase names, e.g. "big", fall back to REGULAR.
         */
        fun fromValue(value : String) = map[value] ?: REGULAR
    }
}
