/*
 * Reads the tooltip visibility flag from a service preference state.
 */
package io.cyvenor.tada.driver.ui.receiving

suspend fun TooltipVisibilityMapper(it: ServicePreferenceState) = it.tooltipVisibility
