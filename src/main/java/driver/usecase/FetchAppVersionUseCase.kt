/*
 * Decides which app-update popup to show by comparing this build's version name with the required
 * and optional versions the remote data source returns for this brand, app type, Android and
 * region. An ongoing ride stored in preferences short-circuits to Deactivated before any request
 * is made. A required update wins over an optional one and sets the stored updateRequired flag; an
 * optional update clears that flag and is suppressed while a saved ignore time lies in the future.
 */
package driver.usecase

import app.bank.display.PreferenceStore
import app.driver.repository.DriverRemoteDataSource
import app.ui.BrandExtensions
import app.util2.isNotNullNorBlank
import app.version.Version
import io.cyvenor.tada.driver.BuildConfig
import io.cyvenor.tada.driver.model.RegionConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import java.util.Date
import usecase.CoroutineUseCase

class FetchAppVersionUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource,
    private val preference: PreferenceStore
) : CoroutineUseCase<Unit, FetchAppVersionUseCase.Result>(dispatcher) {
    override suspend fun execute(parameters: Unit): Result {
        if (preference.currentOngoingRide != null) return Result(updatePopupType = RequirementState.Deactivated)
        val currentVer = Version(BuildConfig.VERSION_NAME)

        val versionResponse = driverDataSource.requestVersion(
            brand = BrandExtensions.brandType.nameToUppercase(),
            appType = BrandExtensions.appType.nameToLowercase(),
            os = "android",
            region = (driverDataSource.region ?: RegionConfiguration.SINGAPORE).code
        )

        with(versionResponse) {
            if (this.required.isNotNullNorBlank() && currentVer.isLowerThan(this.required)) {
                preference.updateRequired = true
                return@execute Result(RequirementState.Required)
            } else if (this.optional.isNotNullNorBlank() && currentVer.isLowerThan(this.optional)) {
                preference.updateRequired = false
                val optionalIgnoreTime = driverDataSource.getOptionalUpdatePopupIgnoreTime()
                val updatePopupType =
                    if (optionalIgnoreTime != null && Date().before(optionalIgnoreTime)) RequirementState.Deactivated
                    else RequirementState.Optional

                return@execute Result(updatePopupType)
            }
        }

        return Result(RequirementState.Deactivated)
    }

    data class Result(
        val updatePopupType: RequirementState
    )
}
