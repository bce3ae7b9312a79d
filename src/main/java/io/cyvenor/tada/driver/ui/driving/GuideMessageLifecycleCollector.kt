/*
 * Forwards guideMessage emissions to a GuideLabelCollector's collect while the lifecycle is at
 * least the given state. A new collector is created each time repeatOnLifecycle restarts the
 * block.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun GuideMessageLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: DrivingActivity,
) = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    activity.drivingViewModel.guideMessage.collectLatest(GuideLabelCollector(activity)::collect)
}
