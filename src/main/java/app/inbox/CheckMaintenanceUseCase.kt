/*
 * Reads one maintenance record from the inbox service and maps it to a MaintenanceWindow for a
 * given device IMEI and locale, using the companion helpers for the blocking decision and the
 * localized description.
 */
package app.inbox

import app.driver.repository.InboxNewsService
import app.models.AppLocale
import io.cyvenor.tada.driver.model.FirebaseMaintenanceModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import usecase.CoroutineUseCase

class CheckMaintenanceUseCase(
  dispatcher: CoroutineDispatcher,
  private val inboxDataSource: InboxNewsService,
) : CoroutineUseCase<CheckMaintenanceUseCase.Param, MaintenanceWindow>(
  dispatcher
) {

  companion object {
    /**
     * A null block_app counts as not blocked, and a whitelisted IMEI is exempt even when block_app
     * is true.
     */
    private fun isBlocked(model: FirebaseMaintenanceModel, imeiNo: String): Boolean {
      return model.block_app == true && !model.imei_white_list.contains(imeiNo)
    }

    /**
     * Falls back to the en text when the chosen locale's text is null, and the JA case reads the
     * jp field.
     */
    private fun getLocalizedDescription(model: FirebaseMaintenanceModel, locale: String): String? {
      val descriptions = model.description
      return when (AppLocale.fromLocale(locale)) {
        AppLocale.KM -> descriptions?.km
        AppLocale.TH -> descriptions?.th
        AppLocale.ZH_CN -> descriptions?.zh_CN
        AppLocale.ZH_TW -> descriptions?.zh_TW
        AppLocale.VI -> descriptions?.vi
        AppLocale.EN -> descriptions?.en
        AppLocale.KO -> descriptions?.ko
        AppLocale.JA -> descriptions?.jp
      } ?: descriptions?.en // 기본값으로 영어 설명(en)을 사용합니다.
    }
  }

  override suspend fun execute(parameters: Param): MaintenanceWindow {

    // first() waits for one emission and then stops collecting, and an empty flow throws instead.
    val model =
      inboxDataSource.checkFirebaseMaintenance().first() // 함수를 호출하고 첫 번째 값을 기다립니다.
    val isBlocked = isBlocked(model, parameters.imei)
    val localizedDescription = getLocalizedDescription(model, parameters.locale)

    return MaintenanceWindow(
      isBlocked = isBlocked,
      description = localizedDescription,
      startAt = model.start_at,
      endAt = model.estimated_end_at,
    )
  }

  data class Param(
    val imei: String,
    val locale: String,
  )

}
