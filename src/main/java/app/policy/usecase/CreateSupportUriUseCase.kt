/*
 * Builds the customer-support URI from the app locale plus a region code and a city code. A
 * signed-in driver gets both codes from the location repository's document lookups. Otherwise the
 * caller's region and city are used, unless either is missing, in which case the codes are taken
 * from the last known location. A failed lookup is logged and both codes become null, so the
 * policy repository is still called and a URI is still returned.
 */
package app.policy.usecase

import location.LocationRepository
import logging.Logger
import app.models.AppLocale
import core.usecase.UseCase
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import io.cyvenor.tada.domain.policy.repository.PolicyRepository
import kotlinx.coroutines.CoroutineDispatcher
import policy.model.SupportContentUriDomainModel

/**
 * 고객지원 URL을 생성하는 UseCase
 */
class CreateSupportUriUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRepository,
    private val locationRepository: LocationRepository,
    private val policyRepository: PolicyRepository
): UseCase<CreateSupportUriUseCase.Param, SupportContentUriDomainModel>(dispatcher) {

    /**
     * UseCase 입력값
     */
    data class Param(
        val locale: AppLocale,
        val region: String? = null,
        val city: String? = null,
    )

    override suspend fun execute(parameters: Param): SupportContentUriDomainModel {
        val locale = parameters.locale

        /**
         * When signed in, any region and city passed in Param are ignored.
         */
        val (regionCode, cityCode) = if(driverRepository.isSigned()){
            runCatching {
                val region = locationRepository.getRegionByDocument()
                val city = locationRepository.getCityByDocument()
                region.code to city.code
            }.getOrElse{ e->
                Logger.e(e)
                // Both codes are dropped together, so a successful region lookup is discarded if
                // the city lookup throws.
                null to null
            }
        }else{
            val region = parameters.region
            val city = parameters.city
            // An empty string counts as missing, and one missing value is enough to resolve both
            // from location, e.g. a region given with city "" still replaces that region.
            if(region.isNullOrEmpty() || city.isNullOrEmpty()){
                // 지역 정보가 없으면 마지막 위치로부터 지역/도시를 구한다
                runCatching {
                    val location = locationRepository.awaitLastLocation()
                    val submitedRegion = locationRepository.getRegionByLocation(location.lat, location.lng)
                    val submitedCity = locationRepository.getCityByLocation(location.lat, location.lng)
                    submitedRegion.code to submitedCity.code
                }.getOrElse{ e->
                    Logger.e(e)
                    null to null
                }
            }else{
                // Both values are non-empty here and are passed through unchanged.
                region to city
            }
        }
        /**
         * regionCode and cityCode may be null at this point.
         */
        val support = policyRepository.generateSupportUri(locale.parameterLocale, regionCode, cityCode)
        Logger.i("TADA-DRIVER: ${CreateSupportUriUseCase::class.qualifiedName} => SupportUri: $support")
        return SupportContentUriDomainModel(support)
    }
}
