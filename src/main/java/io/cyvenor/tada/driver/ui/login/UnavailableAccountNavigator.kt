/*
 * Starts UnavailableAccountInfoActivity for the given account model, building its intent from the
 * OTP check activity's context with the flag set to true.
 */
package io.cyvenor.tada.driver.ui.login

import io.cyvenor.tada.driver.model.ui.UnavailableAccountModel
import io.cyvenor.tada.driver.ui.setting.UnavailableAccountInfoActivity

class UnavailableAccountNavigator(private val activity: OtpCheckActivity) {

    operator fun invoke(model: UnavailableAccountModel) {
        val intent = UnavailableAccountInfoActivity.createIntent(activity.context, model, true)
        activity.startActivity(intent)
    }
}
