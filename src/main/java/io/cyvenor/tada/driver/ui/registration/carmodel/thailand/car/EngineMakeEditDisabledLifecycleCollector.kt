/*
 * Runs a VehicleIdNumberUiCollector for the activity only while the owner's lifecycle is at least
 * state, and cancels it when the lifecycle drops below.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

// Restarts the collection every time the owner's lifecycle reaches [state].
class EngineMakeEditDisabledLifecycleCollector(
  private val owner: LifecycleOwner,
  private val state: Lifecycle.State,
  private val activity: RegistrationTHCarModelActivity,
) {
  suspend fun collect() {
    owner.lifecycle.repeatOnLifecycle(state) {
      // A new collector is built each time the block restarts.
      VehicleIdNumberUiCollector(activity).collect()
    }
  }
}
