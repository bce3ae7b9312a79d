/*
 * Holds the gender picker's selected value, error text and editable flag.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

data class GenderUiModel(
    val gender: Gender?,
    val error: String?,
    val editable: Boolean
)
