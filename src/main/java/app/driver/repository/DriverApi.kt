/*
 * Declares the driver calls for reading status and for listing and updating toggleable ride types;
 * both ride-type calls may return null.
 */
package app.driver.repository

import usecase.RideTypesUpdateParam
import io.cyvenor.tada.driver.model.response.DriverRideTypesUpdateResponse
import io.cyvenor.tada.driver.model.response.GetDriverStatusResponse
import io.cyvenor.tada.driver.model.response.ToggleableRideTypesResponse

interface DriverApi {

    suspend fun getDriverStatus(): GetDriverStatusResponse

    suspend fun getToggleableRideTypes(): ToggleableRideTypesResponse?

    suspend fun setRideTypes(param: RideTypesUpdateParam): DriverRideTypesUpdateResponse?
}
