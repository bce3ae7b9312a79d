/*
 * Label, current value and optional error text for a name field.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

data class NameUiModel(
    val label: String = "",
    val name: String = "",
    val error: String? = null
)
