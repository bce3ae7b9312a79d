/*
 * Singleton dialog action; as a data object, every reference is equal.
 */
package io.cyvenor.tada.driver.ui.setting

data object CopyCsEmailEvent : SettingDialogEvent {
    override fun toString(): String = "CopyCsEmail"
}
