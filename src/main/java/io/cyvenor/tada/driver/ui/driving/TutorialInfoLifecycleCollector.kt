/*
 * Collects tutorialInfo while the lifecycle is at least the given state. Null models are skipped,
 * and handleTutorialModel runs for each non-null one.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun TutorialInfoLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: DrivingActivity,
) = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    activity.drivingViewModel.tutorialInfo.collectLatest { model -> model?.let { activity.handleTutorialModel(it) } }
}
