/*
 * Resolves the referral web view URL for a locale and a rule text type. execute first rejects a
 * blank locale. It then takes the region code from the parameters or, when that is null, from the
 * device's last known location. Finally it asks the notice source for either the description URL
 * or the terms URL.
 */
package referral.usecase

import location.LocationRepository
import app.referral.RuleTextType
import app.referral2.ReferralNoticeSource
import core.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetReferralWebViewUrlUseCase(
  dispatcher: CoroutineDispatcher,
  private val locationRepository: LocationRepository,
  private val referralRepository: ReferralNoticeSource
) : UseCase<GetReferralWebViewUrlUseCase.Param, String>(dispatcher) {
  /**
   * Suspends until a last location is available, then maps its latitude and longitude to a region
   * and keeps only its code.
   */
  private suspend fun getRegionCodeByLocation(): String {
    val location = locationRepository.awaitLastLocation()
    return locationRepository.getRegionByLocation(location.lat, location.lng).code
  }

  override suspend fun execute(parameters: Param): String {
    if (parameters.locale.isBlank()) {
      throw IllegalArgumentException("'locale' is blank")
    }

    val region = parameters.region ?: getRegionCodeByLocation()
    // The when is used as an expression with no else branch, so any new RuleTextType value needs
    // its own branch here before this compiles.
    return when (parameters.referralUrlType) {
      RuleTextType.Description -> referralRepository.loadDescriptionsWebViewUrl(region, parameters.locale)
      RuleTextType.TermsAndConditions ->
        referralRepository.loadTermsAndConditionsWebViewUrl(region, parameters.locale)
    }
  }

  data class Param(
    val locale: String,
    val referralUrlType: RuleTextType,
    val region: String? = null
  )
}
