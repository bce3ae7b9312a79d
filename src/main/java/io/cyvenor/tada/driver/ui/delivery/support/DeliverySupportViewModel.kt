/*
 * Loads delivery support info once when the view model is created and exposes it as a StateFlow.
 * The flow starts with an empty model and is replaced by the use case result. Errors and loading
 * both fall back to the empty model. The region getter reads the stored region code on each
 * access.
 */
package io.cyvenor.tada.driver.ui.delivery.support

import androidx.lifecycle.viewModelScope
import app.bank.display.PreferenceStore
import app.delivery.GetDeliverySupportInfoParameter
import app.delivery.GetDeliverySupportInfoUseCase
import app.driver.api.Resource
import app.models2.BaseViewModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import support.DeliverySupportInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DeliverySupportViewModel(
    private val preference: PreferenceStore,
    private val getDeliverySupportInfoUseCase: GetDeliverySupportInfoUseCase,
) : BaseViewModel() {

    companion object {
        private val emptyModel = DeliverySupportInfo()
    }

    /**
     * Collectors receive the empty model first, then the fetched value.
     */
    val deliverySupportInfo: StateFlow<DeliverySupportInfo> = MutableStateFlow(emptyModel)

    /**
     * Any result other than success yields the empty model, so the screen cannot tell a failure
     * from absent data.
     */
    private suspend fun fetchDeliverySupport(): DeliverySupportInfo =
        when (val result = getDeliverySupportInfoUseCase.invoke(GetDeliverySupportInfoParameter())) {
            is Resource.ResourceSuccess -> result.dataModel
            is Resource.ResourceError -> emptyModel
            Resource.ResourceLoading -> emptyModel
        }

    init {
        // Fetched only once, with no retry; a failed fetch leaves the empty model in place.
        viewModelScope.launch {
            // The flow is exposed read-only but backed by a mutable one
            (deliverySupportInfo as MutableStateFlow<DeliverySupportInfo>).value = fetchDeliverySupport()
        }
    }

    /**
     * Falls back to CAMBODIA whenever fromCode returns null for the stored code.
     */
    val region: RegionConfiguration get() = RegionConfiguration.fromCode(preference.region) ?: RegionConfiguration.CAMBODIA
}
