/*
 * Builds a policy URI for a locale, policy type and region choice, leaving the URI itself to the
 * policy repository. execute checks the locale first, then resolves a region code and passes all
 * three to generatePolicyUri. An explicit region value is used as given, while the empty variant
 * asks the location repository for one.
 */
package app.policy.usecase

import app.geo.RegionCode
import location.LocationRepository
import core.usecase.UseCase
import io.cyvenor.tada.domain.policy.repository.PolicyRepository
import kotlinx.coroutines.CoroutineDispatcher
import policy.model.PolicyType
import policy.model.PolicyUriDomainModel

class GetPolicyUriUseCase(
    dispatcher: CoroutineDispatcher,
    private val locationRepository: LocationRepository,
    private val policyRepository: PolicyRepository,
) : UseCase<GetPolicyUriUseCase.Param, PolicyUriDomainModel>(dispatcher) {

    data class Param(val locale: String, val policyType: PolicyType, val regionType: RegionCode)

    override suspend fun execute(parameters: Param): PolicyUriDomainModel {
        return with(parameters) {
            val policyType = policyType

            // Only a zero-length locale throws here; a blank one such as " " is passed on
            // unchanged.
            if (locale.isEmpty()) {
                throw IllegalArgumentException(ERROR_MESSAGE_INVALID_LOCALE)
            }

            // A failed region lookup falls back to no region code
            val regionCode = try {
                getRegionCode(regionType = regionType)
            } catch (e: Exception) {
                null
            }

            return@with policyRepository.generatePolicyUri(
                policyType = policyType,
                locale = locale,
                regionCode = regionCode,
            )
        }
    }

    private suspend fun getRegionCode(regionType: RegionCode): String {
        return when (regionType) {
            // This is the only branch that does a lookup, so only it can throw into the caller's
            // null fallback.
            RegionCode.EmptyRegionCode -> {
                val region = locationRepository.getRegionByDocument()
                region.code
            }

            is RegionCode.RegionCodeValue -> {
                regionType.code
            }
        }
    }

    companion object {
        const val ERROR_MESSAGE_INVALID_LOCALE = "invalid locale"
    }
}
