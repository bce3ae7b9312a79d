/*
 * Looks up whether the referral notice is enabled for a region, locale and inviter/invitee role
 * pair. The dispatcher is handed to the UseCase base class, and execute forwards the region code
 * and the other parameters to the notice source.
 */
package referral.usecase

import app.models.PartyRole
import app.models.Region
import app.referral2.ReferralNoticeSource
import core.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetReferralInfoUseCase(
  dispatcher: CoroutineDispatcher,
  private val referralRepository: ReferralNoticeSource
) :
  UseCase<GetReferralInfoUseCase.Param, GetReferralInfoUseCase.Result>(dispatcher) {


  override suspend fun execute(parameters: Param): Result {
    with(parameters) {
      val referralInfo = referralRepository.getReferralNoticeInfo(
        region.code, locale, inviterType, inviteeType
      )

      // Only the enabled flag is kept; every other field of the returned notice info is dropped.
      return Result(enabled = referralInfo.enabled)
    }
  }

  data class Param(
    val region: Region,
    val locale: String,
    val inviterType: PartyRole,
    val inviteeType: PartyRole
  )

  data class Result(
    val enabled: Boolean
  )
}
