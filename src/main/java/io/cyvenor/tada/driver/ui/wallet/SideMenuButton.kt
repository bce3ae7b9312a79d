/*
 * Pairs a side-menu button label with one of four bank or PIN states.
 */
package io.cyvenor.tada.driver.ui.wallet

data class SideMenuButton(
    val text: String,
    val state: ButtonState
) {
    enum class ButtonState {
        EditBank,
        PinRegister,
        PinChange,
        PinLocked
    }
}
