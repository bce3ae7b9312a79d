/*
 * Launches a tutorial for each tutorial-info value and cancels an unfinished launch when a newer
 * value arrives.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.collectLatest

class TutorialInfoCollector(
    private val activity: ReceivingActivity
) {

    suspend fun collect() =
        activity.receivingViewModel.tutorialInfo.collectLatest { TutorialLauncher(activity)(it) }
}
