/*
 * Service preference button and tooltip state; by default the button is off and the tooltip
 * hidden.
 */
package io.cyvenor.tada.driver.ui.receiving

import driver.usecase.ValidationState

data class ServicePreferenceState(
    val buttonVisibility: Boolean = false,
    val tooltipVisibility: ValidationState = ValidationState.Hidden,
)
