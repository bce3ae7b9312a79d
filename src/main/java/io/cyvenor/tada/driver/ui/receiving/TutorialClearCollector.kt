/*
 * Asks the activity to request location each time the view model emits a tutorial-clear event,
 * suspending until collection stops.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class TutorialClearCollector(private val activity: ReceivingActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.receivingViewModel.tutorialClearEvent.collectLatest {
            activity.requestLocation()
        }
    }
}
