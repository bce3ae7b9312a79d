/*
 * Runs a new ReservationAcceptCollector each time the lifecycle reaches minState;
 * repeatOnLifecycle cancels that run when the state drops below it, and suspends the caller until
 * destruction.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun PelleTorDetailActivity.lifecycleScopeObserver(
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
) = lifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
    ReservationAcceptCollector(this@lifecycleScopeObserver).run()
}
