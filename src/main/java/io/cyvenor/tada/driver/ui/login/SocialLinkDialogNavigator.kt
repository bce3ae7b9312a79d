/*
 * Builds and shows a LinkAccountDialog for the given social link data, displaying its email and
 * wiring new accept and decline actions bound to the same activity.
 */
package io.cyvenor.tada.driver.ui.login

import io.cyvenor.tada.driver.ui.dialog.LinkAccountDialog

class SocialLinkDialogNavigator(
    private val activity: OtpCheckActivity
) : suspend (OtpCheckViewModel.SocialLinkData) -> Unit {
    override suspend fun invoke(data: OtpCheckViewModel.SocialLinkData) {
        LinkAccountDialog(
            activity.context,
            data.email,
            SocialLinkAcceptAction(activity),
            SocialLinkDeclineAction(activity)
        ).show()
    }
}
