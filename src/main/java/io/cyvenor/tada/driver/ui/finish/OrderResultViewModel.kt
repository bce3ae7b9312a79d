/*
 * Fetches a ride's balance through the injected use case on the view model's coroutine scope and
 * exposes the result as read-only LiveData, keeping the mutable holder private.
 */
package io.cyvenor.tada.driver.ui.finish

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.models2.BaseViewModel
import balance.usecase.RideBalanceUseCase
import io.cyvenor.tada.driver.model.response.BalanceResponse
import kotlinx.coroutines.launch

class OrderResultViewModel(
    private val getBalanceForRideUseCase: RideBalanceUseCase
) : BaseViewModel() {

    private val balanceResult = MutableLiveData<Resource<BalanceResponse?>>()

    val balanceResponse: LiveData<Resource<BalanceResponse?>>
        get() = balanceResult

    fun getBalanceForRide(identifier: String, rideRegion: String?) {
        viewModelScope.launch {
            val result = getBalanceForRideUseCase.invoke(
                RideBalanceUseCase.RideBalanceParams(identifier, rideRegion)
            )
            // Each call overwrites the previous result, so with overlapping calls observers see
            // results in completion order.
            balanceResult.value = result
        }
    }
}
