/*
 * Dialog decline callback that calls socialLinkNotNow with the same arguments as the accept
 * action: the yes string and getMobileServiceId.
 */
package io.cyvenor.tada.driver.ui.login

import app.ui.getMobileServiceId
import io.cyvenor.tada.driver.R

class SocialLinkDeclineAction(
    private val activity: OtpCheckActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.socialLinkNotNow(
            activity.getString(R.string.yes),
            activity.getMobileServiceId()
        )
    }
}
