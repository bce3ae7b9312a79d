package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

// Restarts the collection each time the owner's lifecycle reaches the given state.
internal suspend fun IdCardNumberEditLifecycleLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationIdCardActivity
) = owner.lifecycle.repeatOnLifecycle(state) {
    // Cancelled when the lifecycle falls below the state, then started afresh each time it
    // returns.
    activity.IdCardNumberEditObserver()
}
