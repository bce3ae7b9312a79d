/*
 * Runs the same steps as ViewModelRefreshAction: Google buttons first, then the item list.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

class ViewModelReloadAction(private val activity: PersonalInfoActivity) {
    suspend operator fun invoke(value: Unit) {
        activity.updateGoogleButtons()
        activity.populateItemList()
    }
}
