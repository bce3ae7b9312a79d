/*
 * Declares place lookups (autocomplete, details, reverse geocoding), favourite destination
 * management and the region codes they use, plus a session token shared by autocomplete and detail
 * searches.
 */
package app.driver.repository

import app.models2.LocationInfoModel
import app.models2.PlaceApiDto
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import io.cyvenor.tada.driver.model.location.SavedLocationResponse

interface PlaceRepository {

    suspend fun fetchAutocompleteLocations(
        q: String,
        countryCode: String,
        cityCode: String,
        language: String
    ): List<PlaceApiDto>

    suspend fun fetchFavoriteDestinations(): List<SavedLocationResponse>

    suspend fun deleteFavoriteDestination(id: String): SimpleResponse

    suspend fun addFavoriteDestination(param: LocationInfoModel): LocationInfoModel?

    suspend fun getReverseGeo(latitude: Double, longitude: Double, language: String): PlaceApiDto

    suspend fun searchDetail(placeId: String, language: String): PlaceApiDto

    suspend fun getCityCode(): String?

    suspend fun getCountryCode(): String

    /**
     * withRefresh lets the implementation start a new session when none is active.
     */
    fun getSessionToken(withRefresh: Boolean): String

    /**
     * Clears the session and its counters.
     */
    fun endSessionToken()
}
