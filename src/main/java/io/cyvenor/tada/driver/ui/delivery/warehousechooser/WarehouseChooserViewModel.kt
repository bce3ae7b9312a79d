/*
 * Requests a route from the driver's current position to a chosen warehouse and publishes its
 * progress as LiveData. createRoute builds a two-point list, runs the route use case as a flow in
 * viewModelScope, and maps each emitted status into a Resource. On success that Resource pairs the
 * warehouse with the route.
 */
package io.cyvenor.tada.driver.ui.delivery.warehousechooser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.models2.BaseViewModel
import app.ui.toLocationInfoModel
import com.google.android.gms.maps.model.LatLng
import io.cyvenor.tada.driver.model.response.RoutePolyLineResponse
import io.cyvenor.tada.driver.model.response.Warehouse
import io.cyvenor.tada.driver.model.toLatLng
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import usecase.CreateRouteParameters
import usecase.CreateRouteUseCase

class WarehouseChooserViewModel constructor(
    private val createRouteUseCase: CreateRouteUseCase
) : BaseViewModel() {

    private val _route = MutableLiveData<Resource<Pair<Warehouse, RoutePolyLineResponse>>>()

    val route: LiveData<Resource<Pair<Warehouse, RoutePolyLineResponse>>>
        get() = _route

    /**
     * Each call starts a new collection without cancelling earlier ones, so overlapping calls can
     * each write to route.
     */
    fun createRoute(rideId:String,current: LatLng,warehouse: Warehouse) {
        // The order matters: the current position comes first and the warehouse is the last point.
        val dropoff = listOf(current, warehouse.location.toLocationInfoModel().toLatLng())
        createRouteUseCase.invoke(CreateRouteParameters(
            rideId = rideId,
            locations = dropoff
        )).onEach {
            val data: Resource<Pair<Warehouse, RoutePolyLineResponse>> = when (it.status) {
                ResourceStatus.LOADING -> Resource.ResourceLoading
                // The warehouse passed in is kept beside the response, so observers know which
                // choice this route belongs to.
                ResourceStatus.SUCCESS -> Resource.ResourceSuccess(warehouse to (it.data as RoutePolyLineResponse))
                ResourceStatus.ERROR -> Resource.ResourceError(it.error)
            }
            // Assigning value directly needs a main-thread collector, which viewModelScope's
            // dispatcher provides.
            _route.value = data
        }.launchIn(viewModelScope)
    }
}
