/*
 * Updates the Google buttons, then repopulates the item list, ignoring its Unit argument.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

class ViewModelRefreshAction(private val activity: PersonalInfoActivity) {
    suspend operator fun invoke(value: Unit) {
        activity.updateGoogleButtons()
        activity.populateItemList()
    }
}
