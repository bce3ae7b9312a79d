/*
 * Forwards each DriverApi call directly to the injected DriverGlobalHandlingApiClient and adds no
 * logic; return types are inferred from that client.
 */
package app.driver.repository

import app.driver.api.DriverGlobalHandlingApiClient
import usecase.RideTypesUpdateParam

class DriverApiImpl(private val globalErrorHandlingApi: DriverGlobalHandlingApiClient): DriverApi {
  override suspend fun getDriverStatus() = globalErrorHandlingApi.getDriverStatus()

  override suspend fun getToggleableRideTypes() = globalErrorHandlingApi.getToggleableRideTypes()

  override suspend fun setRideTypes(param: RideTypesUpdateParam) = globalErrorHandlingApi.setRideTypes(param)
}
