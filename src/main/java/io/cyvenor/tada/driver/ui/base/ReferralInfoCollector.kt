/*
 * Passes each referral info response to a ReferralInviteResultHandler built for the activity.
 */
package io.cyvenor.tada.driver.ui.base

import common.BaseProgressActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun ReferralInfoCollector(
    handler: DrawerHandler,
    activity: BaseProgressActivity
) {
    // collectLatest cancels unfinished handling of an older response once a newer one arrives.
    handler.drawerViewModel.referralInfoResponse.collectLatest(
        action = ReferralInviteResultHandler(activity)
    )
}
