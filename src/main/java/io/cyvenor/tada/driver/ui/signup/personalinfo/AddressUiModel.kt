/*
 * Pairs an address string with a visible flag as one immutable data value.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

data class AddressUiModel(
    val visible: Boolean,
    val address: String,
)
