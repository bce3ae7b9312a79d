/*
 * Resolves the support email for the current driver, preferring the address in the region's
 * metadata over a string resource localized to the driver's region.
 */
package usecase

import app.bank.display.AppResources
import app.driver.repository.DriverRemoteDataSource
import app.ui.getLocale
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import kotlinx.coroutines.CoroutineDispatcher

class SupportEmailUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource,
    private val resourceProvider: AppResources
) : CoroutineUseCase<Unit, String>(dispatcher) {
    override suspend fun execute(parameters: Unit): String {

        val driver = driverDataSource.getDriverAsSuspend(false)

        val cs = driver.region?.meta
        val region = driver.region?.region ?: RegionConfiguration.SINGAPORE
        val locale = region.code.getLocale()

        // With no region on the driver, the Singapore code sets the locale. The resource is used
        // only when the metadata or its email field is null.
        return cs?.ph_cs_email ?: resourceProvider.getString(R.string.cs_email, locale)
    }
}
