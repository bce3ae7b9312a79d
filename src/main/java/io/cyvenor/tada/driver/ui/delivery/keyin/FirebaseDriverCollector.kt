/*
 * Relays every FirebaseDriverModel it collects to the view model's firebaseTrigger as Unit,
 * discarding the model's contents.
 */
package io.cyvenor.tada.driver.ui.delivery.keyin

import io.cyvenor.tada.driver.model.FirebaseDriverModel
import kotlinx.coroutines.flow.FlowCollector

class FirebaseDriverCollector(private val viewModel: DeliveryKeyInViewModel) :
    FlowCollector<FirebaseDriverModel> {
    override suspend fun emit(value: FirebaseDriverModel) {
        viewModel._firebaseTrigger.value = Unit
    }
}
