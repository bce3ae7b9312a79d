/*
 * Closed set of two singleton actions for the personal-info screen.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

sealed interface PersonalInfoAction {
    object PrimaryAction : PersonalInfoAction
    object SecondaryAction : PersonalInfoAction
}
