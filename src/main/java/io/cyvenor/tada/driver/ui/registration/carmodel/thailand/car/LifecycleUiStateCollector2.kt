/*
 * Starts UiStateFlowCollector each time the owner's lifecycle reaches the given state and cancels
 * it when the lifecycle falls below that state; invoke stays suspended until the lifecycle is
 * destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleUiStateCollector2(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateFlowCollector(activity).invoke()
        }
    }
}
