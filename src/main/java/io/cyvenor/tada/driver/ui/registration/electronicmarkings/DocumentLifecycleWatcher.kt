/*
 * Starts a fresh DocumentCollector each time the owner's lifecycle reaches the given state and
 * cancels it when the lifecycle drops below that state. The call suspends until the lifecycle is
 * destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class DocumentLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationVehicleElectronicMarkingsActivity
) {
    suspend operator fun invoke(
        coroutineScope: CoroutineScope
    ) = owner.lifecycle.repeatOnLifecycle(state) { DocumentCollector(activity)(this) }
}
