/*
 * Implements RideService by keeping in the data store the first start time seen for each stop type
 * of one ride, and by forwarding accident reports to DriverApi. Only one ride's record is held at
 * a time.
 */
package app.driver.repository

import app.driver.api.DriverApi
import app.ride.RideStartTime
import app.ride2.StopType
import io.cyvenor.tada.driver.util.datastore.TadaDataStore
import ride.api2.RideService

class RideDataRepository(
    private val tadaDataStore: TadaDataStore,
    private val globalErrorHandlingApi: DriverApi,
) : RideService {

    /**
     * Also returns null when nothing is stored or when the stored ride has no entry for this stop
     * type.
     */
    private suspend fun getRideStartTimeFromLocal(id: String, type: StopType): Long? {
        val rideStartTime = tadaDataStore.getRideStartTime() ?: return null

        // 마지막 으로 전달된 rideId랑 다르다면 값 반환을 하지 않는다.
        if(rideStartTime.rideId != id) return null

        return rideStartTime.startTime[type.value]
    }

    private suspend fun updateRideStartTime(id: String, type: StopType, startTime: Long) {
        val rideStartTime = tadaDataStore.getRideStartTime()?.let {
            // 진행중인 ride에대해서만 업데이트
            if(it.rideId == id) {
                it
            }
            else {
                // A record for another ride is replaced, dropping that ride's times.
                RideStartTime(id, HashMap())
            }
        } ?: RideStartTime(id, HashMap())
        rideStartTime.startTime[type.value] = startTime

        tadaDataStore.saveRideStartTime(rideStartTime)
    }

    /**
     * If a time is stored it is returned. Otherwise currentTime is saved and returned. For ride
     * "A" and the same type, calls at 100 and then 200 both return 100.
     */
    override suspend fun getRideStartTime(rideId: String, type: StopType, currentTime: Long): Long {
        val localStartTime = getRideStartTimeFromLocal(rideId, type);
        return if (localStartTime == null) {
            updateRideStartTime(rideId, type, currentTime)
            currentTime
        } else {
            localStartTime
        }
    }

    override suspend fun reportAccident() {
        globalErrorHandlingApi.reportAccident()
    }
}
