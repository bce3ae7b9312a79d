/*
 * Reads the button visibility flag from a service preference state.
 */
package io.cyvenor.tada.driver.ui.receiving

suspend fun ButtonVisibilityMapper(it: ServicePreferenceState) = it.buttonVisibility
