/*
 * Turns place searches into observable results. A query goes through the results use case into one
 * live list. A chosen place becomes a location either directly or through the detail use case.
 * Callers observe the two read-only properties, and only successful responses are published, so a
 * failed call leaves the previous value in place. clearData empties only the detail stream, so a
 * screen can react again to the next selection.
 */
package io.cyvenor.tada.driver.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.autocomplete.usecase.AutoCompleteSearchDetailUseCase
import app.autocomplete.usecase.AutoCompleteSearchResultsUseCase
import app.driver.api.Resource
import app.models2.BaseViewModel
import app.models2.LocationInfoModel
import app.models2.PlaceApiDto
import app.models2.PlaceSource
import kotlinx.coroutines.launch

class LocationViewModel(
    private val autoCompleteSearchResultsUseCase: AutoCompleteSearchResultsUseCase,
    private val autoCompleteSearchDetailUseCase: AutoCompleteSearchDetailUseCase
) : BaseViewModel() {
    private val searchResults = MutableLiveData<List<PlaceApiDto>?>()
    private val detailResults = MutableLiveData<LocationInfoModel?>()
    val autocompleteSearchResponse: LiveData<List<PlaceApiDto>?> get() = searchResults
    val autocompleteDetailResponse: LiveData<LocationInfoModel?> get() = detailResults
    fun clearData() {
        // Assigning value must happen on the main thread; search results are left as they are.
        detailResults.value = null
    }

    fun fetchAutocomplete(q: String, language: String) {
        // The coroutine is bound to the ViewModel and is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val result = autoCompleteSearchResultsUseCase.invoke(
                AutoCompleteSearchResultsUseCase.Param(
                    q = q,
                    language = language,
                )
            )
            if (result is Resource.ResourceSuccess) {
                searchResults.value = result.dataModel.placeList
            }
        }
    }

    fun fetchPlaceDetail(dto: PlaceApiDto, language: String) {
        when (dto.placeType) {
            PlaceSource.TADA_PLACE -> {
                // This branch sets the detail at once on the calling thread, while the Google
                // branch publishes only after its coroutine finishes.
                detailResults.value = dto.toLocationInfoModel()
            }

            PlaceSource.GOOGLE_PLACE -> {
                fetchGooglePlaceDetail(dto, language)
            }
        }
    }

    private fun fetchGooglePlaceDetail(detail: PlaceApiDto, language: String) {
        viewModelScope.launch {
            val result = autoCompleteSearchDetailUseCase.invoke(
                AutoCompleteSearchDetailUseCase.Param(
                    dto = detail,
                    language = language
                )
            )
            if (result is Resource.ResourceSuccess) {
                detailResults.value = result.dataModel.location
            }
        }
    }
}
