/*
 * Drives a destination search screen. It keeps favorite places, recent places and autocomplete
 * results in one immutable UiState, exposed as a StateFlow, and sends one-shot screen actions
 * through a SharedFlow. On creation it reads an earlier chosen destination from the saved state to
 * mark the matching entry, then loads both lists in parallel. Bookmark taps move an entry between
 * the favorite and recent stores, and each successful store change ends by reloading both lists
 * rather than editing them in place. Once an entry is selected, the set button dispatches it as
 * the destination and, on an update result, asks the screen to go back.
 */
package io.cyvenor.tada.driver.ui.welretor.location.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.autocomplete.usecase.AutoCompleteSearchDetailUseCase
import app.autocomplete.usecase.AutoCompleteSearchResultsUseCase
import app.driver.api.Resource
import app.models2.BaseViewModel
import app.models2.LocationInfoModel
import app.models2.PlaceApiDto
import app.models2.placeId
import favorite.destination.AddFavoriteDestinationUseCase
import favorite.destination.DeleteFavoriteDestinationUseCase
import favorite.destination.FetchFavoriteDestinationsUseCase
import io.cyvenor.tada.driver.model.response.MyDestinationPoint
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location2.SetMyDestinationDispatchUseCase
import recentlocations.AddRecentLocation
import recentlocations.DeleteRecentLocation
import recentlocations.GetRecentLocationList
import com.google.android.gms.maps.model.LatLng

/**
 * Every store call runs in its own coroutine started from viewModelScope, so work ends when the
 * ViewModel is cleared.
 */
class LocationSearchViewModel(
    savedStateHandle: SavedStateHandle,
    private val autoCompleteSearchResultsUseCase: AutoCompleteSearchResultsUseCase,
    private val autoCompleteSearchDetailUseCase: AutoCompleteSearchDetailUseCase,
    private val fetchFavoriteDestinationsUseCase: FetchFavoriteDestinationsUseCase,
    private val addFavoriteDestinationUseCase: AddFavoriteDestinationUseCase,
    private val deleteFavoriteDestinationUseCase: DeleteFavoriteDestinationUseCase,
    private val addRecentListUseCase: AddRecentLocation,
    private val fetchRecentListUseCase: GetRecentLocationList,
    private val deleteRecentListUseCase: DeleteRecentLocation,
    private val setMyDestinationDispatchUseCase: SetMyDestinationDispatchUseCase,
) : BaseViewModel() {

    /**
     * Always changed through update, which replaces the whole copy atomically, so concurrent
     * coroutines editing different fields keep each other's changes.
     */
    private val mutableUiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /**
     * Has no replay and no buffer, so an action emitted while nothing collects is lost and never
     * delivered later.
     */
    private val mutableUiEvent = MutableSharedFlow<SearchAction>()
    val uiEvent: SharedFlow<SearchAction> = mutableUiEvent.asSharedFlow()

    // Item currently marked as selected in the favorite or recent list
    private var selectedItem: LocationItemModel? = null

    init {
        // If the key is absent, nothing is preselected. Only the placeId of the resulting item
        // matters later, because selectedItem is still null when toItemModel runs here.
        savedStateHandle.get<MyDestinationPoint>(EXTRA_CURRENT_MY_DESTINATION)?.toLocationInfoModel()
            ?.let {
                selectedItem = it.toItemModel()
            }
        // Runs after selectedItem is set, so the loaded entries can be compared against it by
        // placeId.
        fetchList()
    }

    private fun deleteRecentItem(id: String?) {
        // A null id starts no coroutine and triggers no reload.
        val deletingId = id ?: return

        viewModelScope.launchOnLoading {
            if (deleteRecentListUseCase(DeleteRecentLocation.Param(deletingId)) is Resource.Success) {
                fetchList()
            }
        }
    }

    private fun fetchList() {
        viewModelScope.launchOnLoading {
            // Both requests start before either is awaited, so they run concurrently and the wait
            // is roughly that of the slower one.
            val favoritesDeferred =
                async { fetchFavoriteDestinationsUseCase.invoke(Unit) }
            val recentDeferred =
                async { fetchRecentListUseCase.invoke(Unit) }

            val favoritesResult = favoritesDeferred.await()
            val recentResult = recentDeferred.await()

            // If either request fails, both lists keep their previous contents. A favorite with no
            // locationInfos is dropped by mapNotNull, and only its first locationInfo is used.
            // Favorite items carry the favorite record's id, while recent items carry the
            // location's own id. A missing name falls back to the address, so name null and
            // address "A" gives "A".
            if (recentResult is Resource.Success && favoritesResult is Resource.Success) {
                mutableUiState.update {
                    it.copy(
                        favoriteList = favoritesResult.dataModel.mapNotNull { response ->
                            response.locationInfos?.firstOrNull()?.let { locationInfo ->
                                LocationItemModel(
                                    id = response.id,
                                    placeId = locationInfo.placeId ?: "",
                                    name = locationInfo.name ?: locationInfo.address.orEmpty(),
                                    address = locationInfo.address.orEmpty(),
                                    latlng = LatLng(
                                        locationInfo.latitude,
                                        locationInfo.longitude
                                    ),
                                    selected = locationInfo.placeId == selectedItem?.placeId,
                                )
                            }
                        },
                        recentList = recentResult.dataModel.map { locationInfo ->
                            locationInfo.toItemModel()
                        },
                    )
                }
            }
        }
    }

    private fun moveItemFavoriteToRecent(destinationId: String?, placeId: String?) {
        // A null or empty favorite id means nothing can be deleted, so nothing happens.
        if (destinationId.isNullOrEmpty()) return

        viewModelScope.launchOnLoading {
            if (deleteFavoriteDestinationUseCase(DeleteFavoriteDestinationUseCase.Param(destinationId)) is Resource.Success) {
                // The state has not been reloaded yet, so the deleted favorite can still be found
                // here by placeId. addRecentItem then reloads both lists. If no entry matches, no
                // reload happens.
                uiState.value.favoriteList.find { it.placeId == placeId }?.toLocationInfoModel()
                    ?.run {
                        addRecentItem(this)
                    }
            }
        }
    }

    private fun moveItemRecentToFavorite(locationInfoModel: LocationInfoModel) {
        viewModelScope.launchOnLoading {
            addFavoriteDestinationUseCase(AddFavoriteDestinationUseCase.Param(locationInfoModel)).run {
                if (this is Resource.Success) {
                    // Removing the recent entry reloads the lists. If placeId returns null,
                    // deleteRecentItem returns early and no reload happens.
                    deleteRecentItem(locationInfoModel.placeId)
                }
            }

        }
    }

    /**
     * A place without a locationPoint gets coordinates 0.0, 0.0. Search results are never marked
     * selected.
     */
    private fun mapPlacesToItems(places: List<PlaceApiDto>): List<LocationItemModel> = places.map {
        LocationItemModel(
            placeId = it.placeId,
            name = it.name ?: it.address,
            address = it.address,
            latlng = LatLng(
                it.locationPoint?.latitude ?: 0.0,
                it.locationPoint?.longitude ?: 0.0
            ),
            selected = false,
            placeType = it.placeType
        )
    }

    /**
     * Defined inside the ViewModel so it can read selectedItem. An entry is marked selected when
     * its placeId equals the selected one's.
     */
    private fun LocationInfoModel.toItemModel() = LocationItemModel(
        id = id,
        placeId = placeId ?: "",
        name = name ?: address.orEmpty(),
        address = address.orEmpty(),
        latlng = LatLng(
            latitude,
            longitude
        ),
        selected = placeId == selectedItem?.placeId,
    )

    private fun updateMyDestinationLocation(
        id: String?,
        latitude: Double?,
        longitude: Double?,
        name: String?,
        address: String?
    ) {
        // Missing coordinates are sent as 0.0. A null id is passed on unchanged as
        // savedLocationId.
        launchWithLoading {
            MyDestinationPoint(
                latitude = latitude ?: 0.0,
                longitude = longitude ?: 0.0,
                name = name,
                address = address,
                savedLocationId = id
            ).let { point ->
                setMyDestinationDispatchUseCase(SetMyDestinationDispatchUseCase.Param(myDestinationPoint = point)).run {
                    if (this is Resource.Success) {
                        // Only MyDestinationDispatchUpdate emits an action here, NavigateBack.
                        // Other results and failures emit nothing from this method.
                        dataModel?.let { dispatchResult ->
                            when (dispatchResult) {
                                SetMyDestinationDispatchUseCase.DispatchResult.FakeGpsDetected -> {

                                }

                                is SetMyDestinationDispatchUseCase.DispatchResult.MyDestinationDispatchUpdate -> {
                                    mutableUiEvent.emit(SearchAction.NavigateBack)
                                }

                                SetMyDestinationDispatchUseCase.DispatchResult.NeedToHealthDeclare -> {

                                }

                                SetMyDestinationDispatchUseCase.DispatchResult.ScheduledMaintenance -> {

                                }

                                SetMyDestinationDispatchUseCase.DispatchResult.TutorialNotComplete -> {

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Public so the screen can record a chosen place. With refreshList false the entry is stored
     * without reloading the lists.
     */
    fun addRecentItem(locationInfoModel: LocationInfoModel, refreshList: Boolean = true) {
        viewModelScope.launchOnLoading {
            addRecentListUseCase(AddRecentLocation.Param(locationInfoModel)).run {
                if (this is Resource.Success && refreshList) {
                    fetchList()
                }
            }
        }
    }

    /**
     * A null model emits SelectLocation(null) at once, without a detail lookup. Otherwise the
     * place's coordinates come from the detail lookup, and a failed lookup emits nothing.
     */
    fun navigateToLocationMap(locationItemModel: LocationItemModel?, language: String) {
        viewModelScope.launchOnLoading {
            if (locationItemModel == null) {
                mutableUiEvent.emit(SearchAction.SelectLocation(null))
                return@launchOnLoading
            }
            autoCompleteSearchDetailUseCase(
                AutoCompleteSearchDetailUseCase.Param(
                    locationItemModel.toPlaceApiDto(),
                    language
                )
            ).run {
                if (this is Resource.Success) {
                    mutableUiEvent.emit(
                        SearchAction.SelectLocation(
                            LatLng(
                                dataModel.location.latitude,
                                dataModel.location.longitude
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Launched because emit suspends. With no collector the ClearSearch action is dropped.
     */
    fun onBackClicked() {
        viewModelScope.launch {
            mutableUiEvent.emit(SearchAction.ClearSearch)
        }
    }

    /**
     * Favorites are checked first. The return inside run is a non-local return from this method,
     * so a placeId found among favorites is never looked up in the recent list. A placeId in
     * neither list does nothing.
     */
    fun onBookmarkButtonClicked(id: String?, placeId: String) {
        uiState.value.favoriteList.find { it.placeId == placeId }?.run {
            moveItemFavoriteToRecent(id, placeId)
            return
        }

        uiState.value.recentList.find { it.placeId == placeId }?.toLocationInfoModel()?.run {
            moveItemRecentToFavorite(this)
        }
    }

    fun onItemClicked(
        type: LocationItemType,
        locationItemModel: LocationItemModel,
        language: String
    ) {
        // A current-location entry goes straight to the map lookup. Saved and recent entries only
        // change which entry is marked.
        when (type) {
            is LocationItemType.CurrentLocation -> {
                navigateToLocationMap(locationItemModel, language)
            }

            is LocationItemType.SavedLocation, is LocationItemType.RecentLocation -> {
                // Marks entries in both lists against the same placeId, so at most one place is
                // selected across the screen. If the place appears in both lists, both copies are
                // marked and selectedItem ends as the recent one, because that list is mapped
                // last.
                mutableUiState.update {
                    it.copy(
                        favoriteList = it.favoriteList.map { item ->
                            if (item.placeId == locationItemModel.placeId) {
                                selectedItem = item
                                item.copy(selected = true)
                            } else {
                                item.copy(selected = false)
                            }
                        },
                        recentList = it.recentList.map { item ->
                            if (item.placeId == locationItemModel.placeId) {
                                selectedItem = item
                                item.copy(selected = true)
                            } else {
                                item.copy(selected = false)
                            }
                        }
                    )
                }
            }
        }
    }

    fun onSetMyLocationButtonClicked() {
        // A selected favorite wins over a selected recent entry. Nothing happens when neither list
        // has a selection.
        val favorite = uiState.value.favoriteList.find { it.selected }
        val item = favorite ?: uiState.value.recentList.find { it.selected } ?: return

        // The comparison uses data-class equality. A favorite sends its record id, while a recent
        // entry sends its placeId as the saved location id.
        updateMyDestinationLocation(
            if (item == favorite) item.id else item.placeId,
            item.latlng.latitude,
            item.latlng.longitude,
            item.name,
            item.address
        )
    }

    fun searchByKeyword(keyword: String, language: String) {
        viewModelScope.launch {
            // The query text is stored before the request, so it stays in the state even if the
            // search fails. A failed search leaves the previous results in place.
            mutableUiState.update {
                it.copy(
                    searchText = keyword,
                )
            }
            autoCompleteSearchResultsUseCase(
                AutoCompleteSearchResultsUseCase.Param(
                    keyword,
                    language
                )
            ).run {
                if (this is Resource.Success) {
                    mutableUiState.update {
                        it.copy(
                            searchResultList = mapPlacesToItems(
                                this.dataModel.placeList
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Saved-state key that the init block reads for the destination already chosen.
         */
        const val EXTRA_CURRENT_MY_DESTINATION = "EXTRA_CURRENT_MY_DESTINATION"
    }
}
