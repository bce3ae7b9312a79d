/*
 * Runs WatchUiStateCollectorThird while the owner's lifecycle is at or above the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun RegistrationKHCarDetailActivity.WatchUiStateLifecycleThird(owner: LifecycleOwner, state: Lifecycle.State) =
    owner.lifecycle.repeatOnLifecycle(state) {
        // Each time the lifecycle leaves that state, collection stops, and it starts again when
        // the lifecycle returns.
        WatchUiStateCollectorThird()
    }
