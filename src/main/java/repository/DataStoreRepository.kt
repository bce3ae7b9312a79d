package repository

import app.models2.LocationInfoModel
import app.ride.RideStartTime
import kotlinx.coroutines.flow.Flow

/**
 * Small values the app keeps in the Preferences DataStore: the recent destinations, the
 * auto-accept and preference tooltip flags, and the start times of the ride in progress.
 */
interface DataStoreRepository {
    suspend fun addRecentLocation(locationInfoModel: LocationInfoModel): List<LocationInfoModel>

    suspend fun deleteRecentLocation(id: String): List<LocationInfoModel>

    suspend fun getRecentLocationList(): List<LocationInfoModel>

    suspend fun clearRecentLocation()

    suspend fun getAutoAcceptTooltipCheckTime(): Flow<Long?>

    suspend fun saveAutoAcceptTooltipCheckTime(time: Long)

    suspend fun clearAutoAcceptTooltipCheckTime()

    suspend fun getAutoAcceptTooltipEnable(): Flow<Boolean>

    suspend fun saveAutoAcceptTooltipEnable(enable: Boolean)

    suspend fun clearAutoAcceptTooltipEnable()

    suspend fun getPreferenceTooltipVisibility(): Flow<Boolean>

    suspend fun setPreferenceTooltipInvisible()

    suspend fun getPetPreferenceTooltipVisibility(): Flow<Boolean?>

    suspend fun setPetPreferenceTooltipVisibility(value: Boolean)

    suspend fun getPetToggleTooltipVisibility(): Flow<Boolean?>

    suspend fun setPetToggleTooltipVisibility(value: Boolean)

    suspend fun getRideStartTime(): RideStartTime?

    suspend fun saveRideStartTime(rideStartTime: RideStartTime)
}
