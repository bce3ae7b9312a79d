/*
 * Maps each cell position to a fixed Int view type; fromValue returns null for unknown values.
 */
package io.cyvenor.tada.driver.ui.finish

enum class OptionPosition(val value: Int) {
    Left(0),
    Mid(1),
    Right(2),
    ;

    companion object {
        private val valueMap = values().associateBy { it.value }
        fun fromValue(value: Int) = valueMap[value]
    }
}
