/*
 * Serves place searches and favourite destinations through two DriverApi clients, taking region
 * and city from PreferenceStore. Autocomplete and detail lookups share a session token held in the
 * companion object. An autocomplete call starts a session if none exists, and a detail lookup only
 * reuses one. A session ends through endSessionToken or after a three-minute CountDownTimer, and
 * both paths log the search count and reset the counters.
 */
package app.driver.repository

import android.os.CountDownTimer
import app.bank.display.PreferenceStore
import app.driver.api.DriverApi
import app.models2.LocationInfoModel
import app.models2.PlaceApiDto
import app.models2.safeGetName
import app.telemetry.DriverEventLogger
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.location.SavedLocationRequestBody
import io.cyvenor.tada.driver.model.location.SavedLocationResponse
import io.cyvenor.tada.driver.model.response.FavoriteLocationResponse
import java.util.UUID
import timber.log.Timber

class PlaceRepositoryImpl(
    private val errorHandlingApi: DriverApi,
    private val api: DriverApi,
    private val preference: PreferenceStore,
    private val tadaEventLogger: DriverEventLogger
) : PlaceRepository {

    override suspend fun fetchAutocompleteLocations(
        q: String,
        countryCode: String,
        cityCode: String,
        language: String
    ): List<PlaceApiDto> {
        Timber.d("Search $q || Searches so far: $searchCount")
        // The count rises before the token is obtained, so the search that starts a session is
        // counted in it.
        searchCount++

        val sessionToken = getSessionToken(true)
        return errorHandlingApi.getAutocomplete(q, sessionToken, countryCode, cityCode, language)
    }

    override suspend fun fetchFavoriteDestinations(): List<SavedLocationResponse> {
        // A null list in the response becomes an empty list.
        return api.fetchFavoriteLocations().favoriteLocations ?: listOf()
    }

    override suspend fun deleteFavoriteDestination(id: String): SimpleResponse {
        return api.deleteFavoriteDestination(id)
    }

    override suspend fun addFavoriteDestination(param: LocationInfoModel): LocationInfoModel? {
        // A missing category becomes FAVORITE and a missing alias the place's safe name; a missing
        // region is sent as an empty string.
        val category = param.category ?: "FAVORITE"
        val alias = param.alias ?: param.safeGetName()
        val region = preference.region ?: ""

        val requestBody = SavedLocationRequestBody(
            category = category,
            type = "LOCATION",
            locationInfos = listOf(param),
            region = region,
            alias = alias
        )

        // Returns the first location the server sends back, or null if there is none.
        return api.addFavoriteDestination(requestBody).locationInfos?.firstOrNull()
    }

    override suspend fun getReverseGeo(latitude: Double, longitude: Double, language: String): PlaceApiDto {
        // Country falls back to Singapore's code when no region is stored; city may be null.
        val country = getCountryCode()
        val city = getCityCode()
        return api.getReverseGeo(latitude, longitude, country, city, language)
    }

    override suspend fun searchDetail(placeId: String, language: String): PlaceApiDto {
        Timber.d("SearchDetail $placeId")
        // false reuses the current session's token but never starts one, so with no session an
        // empty token is sent.
        val token = getSessionToken(false)
        return errorHandlingApi.googleDetail(placeId, token, language, preference.region, preference.city)
    }

    @Synchronized
    override fun endSessionToken() {
        Timber.d("Session ended")
        sessionToken = null
        timer?.cancel()
        timer = null
        // Logs the counted seconds with false as the last argument; the timeout path passes true
        // instead.
        tadaEventLogger.logAutocompleteSession(searchCount, sessionDuration, false)
        sessionDuration = 0
        searchCount = 0
    }

    override suspend fun getCityCode() = preference.city

    override suspend fun getCountryCode() = preference.region ?: RegionConfiguration.SINGAPORE.code

    @Synchronized
    override fun getSessionToken(withRefresh: Boolean): String {
        Timber.d("getSessionToken (token: $sessionToken) withRefresh: $withRefresh")
        if (sessionToken == null && withRefresh) {
            // 60 × 3 × 1000 = 180000 ms, ticking once a second.
            val TIME_OUT_SESSION = 60 * 3 * 1000L
            sessionToken = UUID.randomUUID().toString()
            Timber.d("Session started (token: $sessionToken)")
            // Counts the session's seconds and ends the session when it times out
            timer = object : CountDownTimer(TIME_OUT_SESSION, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    sessionDuration++
                }

                override fun onFinish() {
                    Timber.d("Session timeout")
                    // Takes the same lock as the @Synchronized methods before resetting shared
                    // state; on timeout the duration is logged as null.
                    synchronized(this@PlaceRepositoryImpl) {
                        tadaEventLogger.logAutocompleteSession(searchCount, null, true)
                        sessionToken = null
                        timer = null
                        sessionDuration = 0
                        searchCount = 0
                    }
                }
            }
            timer?.start()
        }

        // Empty when no session is active and withRefresh is false.
        return sessionToken ?: ""
    }

    /**
     * Session state lives here, so every PlaceRepositoryImpl instance shares one session.
     */
    companion object {
        private var sessionToken: String? = null
        private var timer: CountDownTimer? = null
        private var searchCount = 0
        private var sessionDuration = 0
    }
}
