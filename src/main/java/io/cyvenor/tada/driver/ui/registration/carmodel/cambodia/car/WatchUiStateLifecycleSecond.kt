/*
 * Runs WatchUiStateCollectorSecond while the owner's lifecycle is at or above the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Suspends until the owner's lifecycle is destroyed, so it needs a coroutine of its own.
 */
internal suspend fun RegistrationKHCarDetailActivity.WatchUiStateLifecycleSecond(owner: LifecycleOwner, state: Lifecycle.State) =
    owner.lifecycle.repeatOnLifecycle(state) {
        WatchUiStateCollectorSecond()
    }
