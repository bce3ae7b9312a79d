/*
 * Runs one suspend request for the driver's status and returns the response.
 */
package app.driver.repository

import app.driver.api.DriverApi
import io.cyvenor.tada.driver.model.response.GetDriverStatusResponse

class FetchDriverStatusTask(
    private val api: DriverApi
) {

    suspend fun run(): GetDriverStatusResponse {
        return api.getDriverStatus()
    }
}
