/*
 * Singleton dialog action for confirming; toString prints the short label Confirm.
 */
package io.cyvenor.tada.driver.ui.setting

data object ConfirmEvent : SettingDialogEvent {
    override fun toString(): String = "Confirm"
}
