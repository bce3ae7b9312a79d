package app.driver.repository

import app.driver.api.DriverApi
import io.cyvenor.tada.driver.BuildConfig
import io.cyvenor.tada.driver.model.DriverModel

class FetchDriverModelTask(
    private val api: DriverApi,
    private val refresh: Boolean
) {

    suspend fun run(): DriverModel {
        // The first argument is the app's version name; refresh is passed through as given at
        // construction.
        return api.fetchMe(BuildConfig.VERSION_NAME, refresh)
    }
}
