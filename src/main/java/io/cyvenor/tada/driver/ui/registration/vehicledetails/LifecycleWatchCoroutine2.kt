/*
 * Runs UiStateCollectorCoroutine only while the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleWatchCoroutine2(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val activity: RegistrationDgVehicleDetailsActivity){
    /**
     * The collector is cancelled when the lifecycle falls below the state and rebuilt when it
     * returns. run does not return until the lifecycle is destroyed.
     */
    suspend fun run(){owner.lifecycle.repeatOnLifecycle(state){ UiStateCollectorCoroutine(activity).run() }}
}
