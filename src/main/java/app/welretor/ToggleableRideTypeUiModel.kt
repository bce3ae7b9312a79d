/*
 * Ride-type toggle state: whether it is interactive and whether it is checked.
 */
package app.welretor

data class ToggleableRideTypeUiModel(
        val enabled: Boolean,
        val checked: Boolean
)
