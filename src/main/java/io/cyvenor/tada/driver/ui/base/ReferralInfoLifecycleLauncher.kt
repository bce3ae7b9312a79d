/*
 * Ties referral info collection to the owner's lifecycle, so responses reach the activity only
 * while the given state holds.
 */
package io.cyvenor.tada.driver.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import common.BaseProgressActivity

suspend fun ReferralInfoLifecycleLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    handler: DrawerHandler,
    activity: BaseProgressActivity
) {
    // repeatOnLifecycle suspends until the lifecycle is destroyed, so the calling coroutine stays
    // busy until then.
    owner.lifecycle.repeatOnLifecycle(
        state = state,
        block = { ReferralInfoCollector(handler, activity) }
    )
}
