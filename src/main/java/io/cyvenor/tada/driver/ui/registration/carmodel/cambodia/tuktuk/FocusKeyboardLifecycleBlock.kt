/*
 * Keeps focus and keyboard collection running only while the owner's lifecycle is at least the
 * given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class FocusKeyboardLifecycleBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationKHTukTukDetailsActivity,
) {
    suspend operator fun invoke() {
        // Suspends until the lifecycle is destroyed, and each re-entry into the state starts a
        // fresh collect block.
        owner.lifecycle.repeatOnLifecycle(state) {
            FocusKeyboardCollectBlock(activity).invoke()
        }
    }
}
