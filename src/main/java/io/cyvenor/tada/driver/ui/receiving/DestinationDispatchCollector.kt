/*
 * Applies a successful destination-status result to myDestinationBadgeUiStateFlow by setting
 * isActive from myDestinationDispatch and clearing showToast; other resources change nothing.
 */
package io.cyvenor.tada.driver.ui.receiving

import app.driver.api.Resource
import driver.usecase.MyDestinationStatusFlowUseCase
import kotlinx.coroutines.flow.update

suspend fun ReceivingActViewModel.collectMyDestinationDispatch(
    resource: Resource<MyDestinationStatusFlowUseCase.Result>,
) {
    when (resource) {
        is Resource.ResourceSuccess -> {
            val dispatch = resource.dataModel.myDestinationDispatch
            myDestinationBadgeUiStateFlow.update { state ->
                state.copy(
                    showToast = false,
                    state = state.state?.copy(isActive = dispatch),
                )
            }
        }
        else -> Unit
    }
}
