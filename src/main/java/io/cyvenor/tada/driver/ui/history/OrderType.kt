/*
 * Two kinds of order a history entry can represent.
 */
package io.cyvenor.tada.driver.ui.history

enum class OrderType {
    Pickup,
    DropOff,
}
