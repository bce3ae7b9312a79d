/*
 * Runs WatchOnLifecycleBlock each time the owner reaches the given state, cancelling it when the
 * lifecycle falls below that state.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun DrivingActivity.watchOnLifecycleBlock(owner: LifecycleOwner, state: Lifecycle.State, activity: DrivingActivity) = owner.lifecycle.repeatOnLifecycle(state, WatchOnLifecycleBlock(activity))
