package io.cyvenor.tada.driver.ui.registration.licenseselect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

// Runs the activity's watch block each time the owner's lifecycle reaches the given state.
suspend fun LifecycleWatchCoroutine(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationPdvlOrTdvlActivity
) {
    // Suspends until the owner is destroyed; the block is cancelled below the state and restarted
    // on reaching it again.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state, LifecycleWatchBlock(null, activity))
}
