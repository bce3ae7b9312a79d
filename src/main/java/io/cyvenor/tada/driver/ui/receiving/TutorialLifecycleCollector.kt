/*
 * Passes each tutorialInfo value to TutorialWelcomeCollector while the owner is at least minState.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun ReceivingActivity.collectTutorial(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
) {
    owner.lifecycle.repeatOnLifecycle(minState) {
        // If that call suspends, a newer value cancels it.
        rideViewModel.tutorialInfo.collectLatest { TutorialWelcomeCollector(it) }
    }
}
