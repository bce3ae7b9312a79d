/*
 * Passes the view model's daily health declaration values to the activity's actionLauncher,
 * collecting only while the owner's lifecycle is at least minState.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun DailyHealthDeclarationWatcher(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    activity: PelleTorDetailActivity
) {
    // repeatOnLifecycle suspends until the lifecycle is destroyed. It restarts the block each time
    // the lifecycle re-enters minState and cancels it when the lifecycle drops below.
    owner.lifecycle.repeatOnLifecycle(minState) {
        // With collectLatest, an actionLauncher call still suspended when a newer value arrives is
        // cancelled in favour of that value.
        activity.viewModel.showDailyHealthDeclaration.collectLatest { activity.actionLauncher(it) }
    }
}
