/*
 * Flow collector that pushes each received SendBird data model into the view model's
 * sendBirdMessage holder, replacing the previous value.
 */
package io.cyvenor.tada.driver.ui.delivery

import com.prisania.easiway.ewsharedlibrary.Models.SendBirdDataModel
import kotlinx.coroutines.flow.FlowCollector

internal class SendBirdDataCollector(private val viewModel: DeliveryViewModel) : FlowCollector<SendBirdDataModel> {
    override suspend fun emit(value: SendBirdDataModel) {
        viewModel.sendBirdMessage.value = value
    }
}
