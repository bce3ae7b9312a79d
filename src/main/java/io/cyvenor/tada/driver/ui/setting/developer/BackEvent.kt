/*
 * A singleton developer-settings event whose toString prints just "Back".
 */
package io.cyvenor.tada.driver.ui.setting.developer

data object BackEvent : DeveloperSettingEvent {
    override fun toString(): String = "Back"
}
