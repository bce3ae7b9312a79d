/*
 * Backs a map destination picker. Camera movement sets whether the pin is idle, and each
 * successful reverse geocode replaces the destination held in state. Confirming dispatches that
 * stored point. The screen reads state from a StateFlow and gets one-off outcomes through a
 * SharedFlow. Geocoding should come before confirming, since confirm sends whatever point the last
 * successful lookup left.
 */
package io.cyvenor.tada.driver.ui.welretor.location.map

import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.models2.BaseViewModel
import app.models2.placeId
import com.google.android.gms.maps.model.LatLng
import io.cyvenor.tada.driver.model.response.MyDestinationPoint
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location2.GetReverseGeocodeUseCase
import location2.SetMyDestinationDispatchUseCase

class LocationMapViewModel(
    private val getReverseGeocodeUseCase: GetReverseGeocodeUseCase,
    private val setMyDestinationDispatchUseCase: SetMyDestinationDispatchUseCase
) : BaseViewModel() {
    private val mutableUiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nobody collects is lost, and with
     * collectors, emit suspends until they take it.
     */
    private val mutableUiEvent: MutableSharedFlow<LocationMapEvent> = MutableSharedFlow()
    val uiEvent = mutableUiEvent.asSharedFlow()


    fun checkCameraMove(isMoving: Boolean) {
        viewModelScope.launch {
            mutableUiState.update {
                // The pin counts as idle only while the camera is not moving.
                it.copy(pinIdle = !isMoving)
            }
        }
    }

    fun getLocationInfo(latLng: LatLng, language: String) {
        viewModelScope.launch {
                val result = getReverseGeocodeUseCase(
                    GetReverseGeocodeUseCase.Param(latLng.latitude, latLng.longitude, language)
                )

                // A failed lookup leaves the previous destination unchanged.
                if (result !is Resource.ResourceSuccess<*>) return@launch

                // The success payload is cast to GetReverseGeocodeUseCase.Result, and any other
                // type throws.
                val location = (result.dataModel as GetReverseGeocodeUseCase.Result).location

                mutableUiState.update {
                    it.copy(
                        myDestinationPoint = MyDestinationPoint(
                            savedLocationId = location.placeId,
                            latitude = location.latitude,
                            longitude = location.longitude,
                            address = location.address,
                            name = location.name
                        )
                    )
                }
        }
    }

    /**
     * Sends the point, then turns a MyDestinationDispatchUpdate result into a
     * MyDestinationSelected event.
     */
    private fun updateMyDestinationLocation(
        savedLocationId: String?,
        latitude: Double?,
        longitude: Double?,
        name: String?,
        address: String?
    ) = launchWithLoading {

        // Missing coordinates become 0.0. A confirm before any lookup sends latitude 0.0,
        // longitude 0.0, with a null name, address and id.
        val myDestinationPoint = MyDestinationPoint(
                latitude = latitude ?: 0.0,
                longitude = longitude ?: 0.0,
                name = name,
                address = address,
                savedLocationId = savedLocationId
            )

        val result = setMyDestinationDispatchUseCase(SetMyDestinationDispatchUseCase.Param(myDestinationPoint = myDestinationPoint))

        // The block goes on only for a success with a non-null DispatchResult. Otherwise it ends
        // with no event.
        val dataModel = (result as? Resource.ResourceSuccess<*>)?.dataModel as SetMyDestinationDispatchUseCase.DispatchResult?
            ?: return@launchWithLoading

        when(dataModel) {
            is SetMyDestinationDispatchUseCase.DispatchResult.MyDestinationDispatchUpdate -> {
                // The event carries the point that was sent, not a fresh read of the state.
                mutableUiEvent.emit(LocationMapEvent.MyDestinationSelected(myDestinationPoint))
            }

            // The remaining results raise no event here.
            SetMyDestinationDispatchUseCase.DispatchResult.NeedToHealthDeclare,
            SetMyDestinationDispatchUseCase.DispatchResult.TutorialNotComplete,
            SetMyDestinationDispatchUseCase.DispatchResult.ScheduledMaintenance,
            SetMyDestinationDispatchUseCase.DispatchResult.FakeGpsDetected -> Unit
        }
    }

    fun onConfirmClicked() {
        // The state is read once. A null point still dispatches, with each field passed as null.
        uiState.value.myDestinationPoint.let { point ->
            updateMyDestinationLocation(
                savedLocationId = point?.savedLocationId,
                latitude = point?.latitude,
                longitude = point?.longitude,
                address = point?.address,
                name = point?.name
            )
        }
    }

}
