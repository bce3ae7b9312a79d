/*
 * Builds the driver safety FAQ address as a string, picking a region from sign-in state, a
 * caller-supplied code or the last known location, then appending region, language and an optional
 * alias key as query parameters. Work runs through CoroutineUseCase on the supplied dispatcher.
 */
package usecase

import android.net.Uri
import app.driver.repository.DriverRepositoryImpl
import app.models.AppLocale
import io.cyvenor.tada.driver.model.RegionConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import location.LocationRepository
import logging.Logger

class CreateSafetyFaqUriUseCase(
    dispatcher: CoroutineDispatcher,
    private val locationRepository: LocationRepository,
    private val driverRepository: DriverRepositoryImpl
) : CoroutineUseCase<CreateSafetyFaqUriUseCase.Param, String>(dispatcher) {

    override suspend fun execute(parameters: Param): String {
        // Signed-in drivers use the region from their documents; otherwise the given region,
        // falling back to the last known location
        val region = if (driverRepository.isSignedIn()) {
            RegionConfiguration.fromCode(locationRepository.getRegionByDocument().code)
        } else if (!parameters.region.isNullOrEmpty()) {
            RegionConfiguration.fromCode(parameters.region)
        } else {
            // Only this location branch is guarded: any failure awaiting the location or resolving
            // its region is logged and replaced by SINGAPORE, while errors from the signed-in
            // branch propagate to the caller.
            runCatching {
                val location = locationRepository.awaitLastLocation()
                RegionConfiguration.fromCode(
                    locationRepository.getRegionByLocation(
                        location.lat,
                        location.lng
                    ).code
                )
            }.onFailure {
                Logger.e(it)
            }.getOrDefault(RegionConfiguration.SINGAPORE)
        }

        val url = "https://rides.example/safety/driver"

        return Uri.parse(url)
            .buildUpon()
            .apply {
                // A null region, or one that is not a service region, gets no region parameter.
                if (region?.isServiceRegion == true) {
                    appendQueryParameter("region", region?.code)
                }
                appendQueryParameter("language", parameters.locale.parameterLocale)
                // NONE adds no aliasKey; ACCIDENT_GUIDELINES, for example, appends
                // aliasKey=accident_guidelines.
                if (parameters.aliasKeyType != AliasKeyType.NONE) {
                    appendQueryParameter("aliasKey", parameters.aliasKeyType.value)
                }
            }
            .toString().also { Logger.i("${this::class.simpleName} => safety uri: $it") }
    }

    data class Param(
        val locale: AppLocale,
        val aliasKeyType: AliasKeyType = AliasKeyType.NONE,
        val region: String? = null
    )

    enum class AliasKeyType(val value: String) {
        NONE(""),
        ACCIDENT_GUIDELINES("accident_guidelines"),
        REPORTING_ACCIDENT("reporting_an_accident")
        ;

        companion object {
            /**
             * Unknown strings map to NONE, so "reporting_an_accident" gives REPORTING_ACCIDENT and
             * "foo" gives NONE; the lookup map is rebuilt on each call.
             */
            fun fromValue(value: String) = entries.associateBy { it.value }[value] ?: NONE
        }
    }

    companion object
}
