/*
 * Runs WatchUiStateCollector while the owner's lifecycle is at or above the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun RegistrationKHCarDetailActivity.WatchUiStateLifecycle(owner: LifecycleOwner, state: Lifecycle.State) =
    owner.lifecycle.repeatOnLifecycle(state) {
        // It is cancelled when the lifecycle drops below that state and restarted when the
        // lifecycle returns to it.
        WatchUiStateCollector()
    }
