/*
 * Email field state, by default hidden, empty and without an error.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfoamerica

data class EmailUiModel(
    val visible: Boolean = false,
    val email: String = "",
    val error: String? = null
)
