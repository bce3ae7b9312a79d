/*
 * Passes each emitted flag to the owner name field's setRegistrationOff, one call per emission.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class RegistrationOffCollector2(private val activity: RegistrationTHCarModelActivity) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    activity.binding.ownerNameEdit.setRegistrationOff(value)
  }
}
