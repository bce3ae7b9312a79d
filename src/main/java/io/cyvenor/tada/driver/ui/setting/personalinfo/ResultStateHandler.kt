/*
 * Reacts to a driver-model Resource result by updating the activity.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import app.driver.api.Resource
import app.bank.display.showToast
import io.cyvenor.tada.driver.model.DriverModel

class ResultStateHandler(private val activity: PersonalInfoActivity) {
    suspend operator fun invoke(result: Resource<DriverModel>) {
        // An error shows a toast with the error model's message, which may be null; success
        // refreshes the Google buttons and then the item list; any other Resource state does
        // nothing.
        when (result) {
            is Resource.ResourceError -> activity.showToast(result.errorModel?.message)
            is Resource.ResourceSuccess -> {
                activity.updateGoogleButtons()
                activity.populateItemList()
            }
            else -> Unit
        }
    }
}
