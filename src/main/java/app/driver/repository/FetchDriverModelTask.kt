package app.driver.repository

import app.driver.api.DriverApi
import io.cyvenor.tada.driver.model.DriverModel

class FetchDriverModelTask(
    private val api: DriverApi,
    private val refresh: Boolean
) {

    suspend fun run(): DriverModel {
        // The first argument is a fixed string; refresh is passed through as given at
        // construction.
        return api.fetchMe("162.250714.1", refresh)
    }
}
