/*
 * Builds the contact text shown for a document guide from the driver's region metadata and string
 * resources. The driver is loaded first, then the guide type picks either a hotline description
 * with number and hours or an email description.
 */
package driver.usecase

import app.bank.display.AppResources
import app.driver.repository.DriverRemoteDataSource
import app.registration.content.ContactDescription
import app.registration.content.DocumentGuideType
import app.ui.getLocale
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetDriverApplicationContactUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource,
    private val resourceProvider: AppResources
) : CoroutineUseCase<GetDriverApplicationContactUseCase.Param, ContactDescription>(dispatcher) {
    data class Param(
        val guideType: DocumentGuideType
    )

    override suspend fun execute(parameters: Param): ContactDescription {
        val driver = driverDataSource.getDriverAsSuspend(false)
        val meta = driver.region?.meta
        /**
         * A driver without a region falls back to Singapore, and its meta is then null; the locale
         * from the region is used only for the fallback email string.
         */
        val region = driver.region?.region ?: RegionConfiguration.SINGAPORE
        val locale = region.code.getLocale()
        return when (parameters.guideType) {
            // Missing metadata fills the hotline number and operation time with empty strings
            // instead of failing.
            DocumentGuideType.Kh ->
                ContactDescription.HotLineOperationTimeDescription(
                    resourceProvider.getString(R.string.contact_hotline_number),
                    resourceProvider.getString(R.string.contact_hotline_operation_time),
                    resourceProvider.getString(R.string.hotline_number_kh, meta?.ph_cs_phone ?: ""),
                    resourceProvider.getString(
                        R.string.hotline_operation_time_kh,
                        meta?.hotLineOperation ?: ""
                    )

                )

            // The email comes from the metadata when present, otherwise from the email_hongkong
            // resource read with the region's locale.
            DocumentGuideType.HkPh, DocumentGuideType.Default ->
                ContactDescription.EmailDescription(
                    resourceProvider.getString(
                        R.string.contact_ask_team_email_body,
                        meta?.ph_cs_email ?: resourceProvider.getString(R.string.email_hongkong, locale)
                    )
                )
        }
    }
}
