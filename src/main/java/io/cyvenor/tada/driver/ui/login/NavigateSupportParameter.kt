/*
 * Bundles an optional region and city into one navigation parameter.
 */
package io.cyvenor.tada.driver.ui.login

data class NavigateSupportParameter(
    val region: String?,
    val city: String?
)
