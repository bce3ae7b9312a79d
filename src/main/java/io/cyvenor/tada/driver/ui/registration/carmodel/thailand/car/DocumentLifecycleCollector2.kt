/*
 * Starts DocumentCollector each time the owner's lifecycle reaches the given state and cancels it
 * when the lifecycle drops below that state; invoke stays suspended until the lifecycle is
 * destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class DocumentLifecycleCollector2(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            DocumentCollector(activity).invoke()
        }
    }
}
