/*
 * Shows a link account dialog per social link popup event; collectLatest cancels an unfinished
 * handler when a newer event arrives.
 */
package io.cyvenor.tada.driver.ui.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SocialLinkCollector(
    private val activity: OtpCheckActivity
) {
    suspend fun collect(scope: CoroutineScope) = activity.viewModel.socialLinkPopupEvent.collectLatest(
        SocialLinkDialogNavigator(activity)
    )
}
