/*
 * Collects chat-dialog events into a ChatDialogCoroutine while the owner is at least in the given
 * state; collectLatest cancels an unfinished handler when a newer event arrives.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun DrivingActivity.watchCreateChatDialogEvent(owner: LifecycleOwner, state: Lifecycle.State, activity: DrivingActivity) = owner.lifecycle.repeatOnLifecycle(state) {
    activity.drivingViewModel.createChatDialogEvent.collectLatest(ChatDialogCoroutine(activity))
}
