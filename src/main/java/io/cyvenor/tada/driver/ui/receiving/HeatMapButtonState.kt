package io.cyvenor.tada.driver.ui.receiving

/**
 * The heat-map button's look: whether the heat map is shown, crossed with the online state.
 */
enum class HeatMapButtonState(val isOn: Boolean) {
    OffWithOnline(false),
    OnWithOnline(true),
    OffWithOffline(false),
    OnWithOffline(true),
}
