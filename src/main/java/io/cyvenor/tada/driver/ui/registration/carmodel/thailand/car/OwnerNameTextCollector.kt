/*
 * Writes each emitted string into the activity's owner name field through applyOnce.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector
import app.ui.applyOnce

class OwnerNameTextCollector(private val activity: RegistrationTHCarModelActivity) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    activity.binding.ownerNameEdit.applyOnce(value)
  }
}
