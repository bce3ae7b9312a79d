/*
 * Holds start and end texts, both empty by default, and a start-text flag that defaults to false.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

data class NumberAchievedUiState(
    val startText: String = "",
    val endText: String = "",
    val isStartBlack: Boolean = false
)
