/*
 * Runs the secondary UI state collection only while the owner's lifecycle is at least the given
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleWatchCoroutine(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val activity: RegistrationDgVehicleDetailsActivity){
    /**
     * repeatOnLifecycle cancels the collection when the lifecycle drops below the state and starts
     * a new one when it reaches it again. It suspends until the lifecycle is destroyed, so run
     * must be launched in its own coroutine.
     */
    suspend fun run(){owner.lifecycle.repeatOnLifecycle(state){ UiStateSecondaryCollector(this, activity).collect() }}
}
