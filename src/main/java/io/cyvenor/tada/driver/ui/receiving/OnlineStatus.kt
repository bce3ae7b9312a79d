/*
 * Four statuses; isOn is true only for OnWithOnline and OnWithOffline.
 */
package io.cyvenor.tada.driver.ui.receiving

enum class OnlineStatus(val isOn: Boolean) {
    OffWithOnline(false),
    OnWithOnline(true),
    OffWithOffline(false),
    OnWithOffline(true),
    ;
}
