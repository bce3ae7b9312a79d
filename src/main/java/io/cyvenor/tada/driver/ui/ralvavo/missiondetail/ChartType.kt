/*
 * Maps integer codes to chart kinds; fromValue returns null for unknown codes.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

enum class ChartType(val value: Int) {
    Bar(0), Circle(1);

    companion object {
        private val valueMap = entries.associateBy { it.value }
        fun fromValue(value: Int) = valueMap[value]
    }
}
