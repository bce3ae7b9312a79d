/*
 * Runs CarKindErrorUiCollector while the owner's lifecycle is at least the given state and
 * restarts it on each re-entry; invoke returns only after the lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class UiStateLifecycleCollector4(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            CarKindErrorUiCollector(activity).invoke()
        }
    }
}
