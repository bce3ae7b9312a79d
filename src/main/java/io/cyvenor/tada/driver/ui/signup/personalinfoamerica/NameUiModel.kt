/*
 * Name field state: its label, the entered text and an optional error.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfoamerica

data class NameUiModel(
    val label: String = "",
    val name: String = "",
    val error: String? = null
)
