/*
 * Gathers every display setting of the NRIC field into one value, built by nricUiModel.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

data class NricUiModel(
    val visible: Boolean,
    val label: Int,
    val maxLength: Int?,
    val nric: String,
    val error: String?,
    val inputType: Int,
    val editable: Boolean
)
