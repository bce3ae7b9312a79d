/*
 * Runs the activity's thirdUiStateCollectCoroutine inside repeatOnLifecycle. The collection starts
 * each time the owner reaches the given state and is cancelled when the owner falls below it.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class ObserveAllowSpecialCharsLifecycle(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity,
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.thirdUiStateCollectCoroutine()
        }
    }
}
