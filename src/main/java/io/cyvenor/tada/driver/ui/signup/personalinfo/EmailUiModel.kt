/*
 * Email field state. It is hidden and empty by default, and a null error means no error.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

data class EmailUiModel(
    val visible: Boolean = false,
    val email: String = "",
    val error: String? = null
)
