/*
 * Dialog accept callback that calls trySocialLink with the localized yes string and the value of
 * getMobileServiceId.
 */
package io.cyvenor.tada.driver.ui.login

import app.ui.getMobileServiceId
import io.cyvenor.tada.driver.R

class SocialLinkAcceptAction(
    private val activity: OtpCheckActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.trySocialLink(
            activity.getString(R.string.yes),
            activity.getMobileServiceId()
        )
    }
}
