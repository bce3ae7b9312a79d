/*
 * Keeps app state in one Preferences DataStore reached through the Context.datastore extension:
 * tooltip flags, an auto-accept tooltip timestamp, a ride start time stored as JSON, and a
 * recent-location list stored as a single JSON string. Writes go through edit, which applies each
 * transform atomically. The list mutators then re-read through getRecentLocationList, so they
 * return what was stored after the write. Flag getters return Flows that emit again on every
 * change, while the list and ride-time reads take only the current snapshot with first.
 */
package io.cyvenor.tada.driver.util.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.models2.LocationInfoModel
import app.models2.placeId
import repository.DataStoreRepository
import app.ride.RideStartTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

// Delegation 은 top level 에 작성
const val TADA_DATA_STORE = "DATASTORE_TADA"
/**
 * DataStore allows a single active instance per file in a process, and this delegate keeps that
 * one shared instance for each Context's application.
 */
val Context.datastore: DataStore<Preferences> by preferencesDataStore(TADA_DATA_STORE)

/**
 * Because T is reified, the TypeToken carries the real element type, so Gson builds a list of T
 * instead of generic maps.
 */
inline fun <reified T> String.toJsonList(): List<T> = Gson().fromJson(this, object : TypeToken<List<T>>() {}.type)

fun <T> List<T>.toJsonString(): String = Gson().toJson(this)

class TadaDataStore(
    private val context: Context,
    private val gson: Gson
): DataStoreRepository {

    // The new entry is put first, then the list is cut to 10 and deduplicated by equals. For
    // example, with 10 stored entries and a new one equal to the third, the take keeps the new
    // entry plus nine old ones, and distinct then drops the later duplicate, leaving 9.
    override suspend fun addRecentLocation(locationInfoModel: LocationInfoModel): List<LocationInfoModel> {
        context.datastore.edit { pref ->
            val recentLocationList = pref[RECENT_LOCATION_LIST]?.let { jsonString ->
                val locations: List<LocationInfoModel> =
                    Gson().fromJson(jsonString, object : TypeToken<List<LocationInfoModel>>() {}.type)
                locations
            }?.toMutableList() ?: mutableListOf()

            recentLocationList.add(0, locationInfoModel)

            // keep at most the ten newest entries, without duplicates
            val updatedJson = recentLocationList.take(10).distinct().toMutableList().toJsonString()

            pref[RECENT_LOCATION_LIST] = updatedJson
        }
        return getRecentLocationList()
    }

    override suspend fun clearAutoAcceptTooltipCheckTime() {
        context.datastore.edit { it.remove(AUTO_ACCEPT_TOOLTIP_CHECK_TIME) }
    }

    override suspend fun clearAutoAcceptTooltipEnable() {
        context.datastore.edit { it.remove(AUTO_ACCEPT_TOOLTIP_ENABLE) }
    }

    override suspend fun clearRecentLocation() {
        context.datastore.edit { pref ->
            pref.remove(RECENT_LOCATION_LIST)
        }
    }

    // Only the first entry whose placeId matches is removed. When none match, the list is
    // rewritten unchanged, and a missing key is stored as an empty JSON array.
    override suspend fun deleteRecentLocation(id: String): List<LocationInfoModel> {
        context.datastore.edit { pref ->
            val json = pref[RECENT_LOCATION_LIST]
            val recentLocationList: MutableList<LocationInfoModel> = if (json != null) {
                val locations: List<LocationInfoModel> =
                    Gson().fromJson(json, object : TypeToken<List<LocationInfoModel>>() {}.type)
                locations.toMutableList()
            } else {
                mutableListOf()
            }
            recentLocationList.remove(recentLocationList.firstOrNull { it.placeId == id })
            val updatedJson = recentLocationList.toJsonString()
            pref[RECENT_LOCATION_LIST] = updatedJson
        }
        return getRecentLocationList()
    }

    override suspend fun getAutoAcceptTooltipCheckTime(): Flow<Long?> {
        // Emits null until a time is saved, and again after clearAutoAcceptTooltipCheckTime.
        return context.datastore.data.map { it[AUTO_ACCEPT_TOOLTIP_CHECK_TIME] }
    }

    override suspend fun getAutoAcceptTooltipEnable(): Flow<Boolean> {
        // Defaults to true when nothing is stored, so clearing the key restores true.
        return context.datastore.data.map { it[AUTO_ACCEPT_TOOLTIP_ENABLE] ?: true }
    }

    override suspend fun getPetPreferenceTooltipVisibility(): Flow<Boolean?> {
        return context.datastore.data.map { it[PET_PREFERENCE_TOOLTIP_VISIBLE] }
    }

    override suspend fun getPetToggleTooltipVisibility(): Flow<Boolean?> {
        return context.datastore.data.map { it[PET_TOGGLE_TOOLTIP_VISIBLE] }
    }

    override suspend fun getPreferenceTooltipVisibility(): Flow<Boolean> {
        // Stays true until setPreferenceTooltipInvisible runs; no method here sets it back to
        // true.
        return context.datastore.data.map { it[PREFERENCE_TOOLTIP_VISIBLE] ?: true }
    }

    // A missing key yields an empty list rather than null.
    override suspend fun getRecentLocationList(): List<LocationInfoModel> {
        return context.datastore.data
            .map { it[RECENT_LOCATION_LIST] }
            .first()
            ?.let {
                val locations: List<LocationInfoModel> =
                    Gson().fromJson(it, object : TypeToken<List<LocationInfoModel>>() {}.type)
                locations
            } ?: listOf()
    }

    // Returns null when no ride start time has been saved; parsing uses the injected gson.
    override suspend fun getRideStartTime(): RideStartTime? {
        val rideStartTimeJson: String? = context.datastore.data.map { pref ->
            pref[RIDE_START_TIME_KEY]
        }.first()
        return if(rideStartTimeJson != null) gson.fromJson(rideStartTimeJson, RideStartTime::class.java) else null
    }

    override suspend fun saveAutoAcceptTooltipCheckTime(time: Long) {
        context.datastore.edit { it[AUTO_ACCEPT_TOOLTIP_CHECK_TIME] = time }
    }

    override suspend fun saveAutoAcceptTooltipEnable(enable: Boolean) {
        context.datastore.edit { it[AUTO_ACCEPT_TOOLTIP_ENABLE] = enable }
    }

    override suspend fun saveRideStartTime(rideStartTime: RideStartTime) {
        context.datastore.edit { pref ->
            val rideStartTimeJson = gson.toJson(rideStartTime)
            pref[RIDE_START_TIME_KEY] = rideStartTimeJson
        }
    }

    override suspend fun setPetPreferenceTooltipVisibility(value: Boolean) {
        context.datastore.edit { it[PET_PREFERENCE_TOOLTIP_VISIBLE] = value }
    }

    override suspend fun setPetToggleTooltipVisibility(value: Boolean) {
        context.datastore.edit { it[PET_TOGGLE_TOOLTIP_VISIBLE] = value }
    }

    override suspend fun setPreferenceTooltipInvisible() {
        context.datastore.edit { it[PREFERENCE_TOOLTIP_VISIBLE] = false }
    }

    // These key names are the stored identifiers, so renaming one leaves earlier saved values
    // unreadable under the new name.
    companion object {
        // auto accept tooltip
        val AUTO_ACCEPT_TOOLTIP_CHECK_TIME = longPreferencesKey("AUTO_ACCEPT_TOOLTIP_CHECK_TIME")
        val AUTO_ACCEPT_TOOLTIP_ENABLE = booleanPreferencesKey("AUTO_ACCEPT_TOOLTIP_ENABLE")

        // tooltip
        val PREFERENCE_TOOLTIP_VISIBLE = booleanPreferencesKey("PREFERENCE_TOOLTIP_VISIBLE")
        val PET_PREFERENCE_TOOLTIP_VISIBLE = booleanPreferencesKey("PET_PREFERENCE_TOOLTIP_VISIBLE")
        val PET_TOGGLE_TOOLTIP_VISIBLE = booleanPreferencesKey("PET_TOGGLE_TOOLTIP_VISIBLE")

        /**
         * The whole list lives under this one key as a JSON array, not one key per entry.
         */
        val RECENT_LOCATION_LIST = stringPreferencesKey("RECENT_LOCATION_LIST")
        val RIDE_START_TIME_KEY = stringPreferencesKey("RIDE_START_TIME_KEY")
    }
}
