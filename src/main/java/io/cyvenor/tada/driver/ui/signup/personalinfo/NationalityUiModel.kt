/*
 * Nationality text together with a flag for whether to show it.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

data class NationalityUiModel(
    val visible: Boolean,
    val nationality: String
)
