/*
 * Provides referral notice data and web view URLs for the driver, using the driver's drive type,
 * which is fetched from the remote data source on every call. getReferralNoticeInfo sends region,
 * locale, both role names and the drive type, which may be null, to the API. It maps the response
 * to a domain object and stores it, and getCachedReferralNotice returns that object until the next
 * fetch. Both URL loaders share one builder and differ only in path.
 */
package app.driver.repository

import android.net.Uri
import app.driver.api.DriverApi2
import app.mapper.ReferralInfoMapper
import app.models.PartyRole
import app.referral.ReferralInfo
import app.referral2.ReferralNoticeSource
import io.cyvenor.tada.driver.model.TransactionUserModel

class ReferralDataRepository(
    private val globalErrorHandlingBasicApi: DriverApi2,
    private val referralInfoMapper: ReferralInfoMapper,
    private val driverDataSource: DriverRemoteDataSource,
) : ReferralNoticeSource {
    /**
     * Null until the first successful getReferralNoticeInfo; a failing call leaves the earlier
     * value in place.
     */
    private var cachedReferralNotice: ReferralInfo? = null

    /**
     * Fixed driver and rider strings used only in web view URLs; getReferralNoticeInfo's
     * parameters of the same names shadow them there.
     */
    private val inviterType = TransactionUserModel.DRIVER.str
    private val inviteeType = TransactionUserModel.RIDER.str

    private suspend fun getDriverType(): String? {
        return driverDataSource.getDriverAsSuspend(false).driveType?.value
    }


    private suspend fun makeWebViewUrlParam(path: String, region: String, locale: String): String {
        // Unlike getReferralNoticeInfo, which sends a null drive type as is, URL building throws
        // when it is missing.
        val driverType = getDriverType() ?: throw IllegalStateException("failed to get driver type")

        return Uri.parse("https://ride-app.example").buildUpon().run {
            appendPath(path)
            appendQueryParameter("region", region)
            appendQueryParameter("locale", locale)
            appendQueryParameter("inviterType", inviterType)
            appendQueryParameter("inviteeType", inviteeType)
            appendQueryParameter("driverType", driverType)
            build().toString()
        }
    }

    override fun getCachedReferralNotice(): ReferralInfo? {
        return cachedReferralNotice
    }

    override suspend fun getReferralNoticeInfo(
        region: String,
        locale: String,
        inviterType: PartyRole,
        inviteeType: PartyRole
    ): ReferralInfo {
        val driverRideType = getDriverType()
        val response = globalErrorHandlingBasicApi.getReferralNoticeInfo(
            region = region,
            locale = locale,
            inviterType = inviterType.name,
            inviteeType = inviteeType.name,
            driverType = driverRideType
        )

        return referralInfoMapper.toDomain(response).also {
            cachedReferralNotice = it
        }
    }

    override suspend fun loadDescriptionsWebViewUrl(region: String, locale: String): String {
        return makeWebViewUrlParam("referral-descriptions", region, locale)
    }

    override suspend fun loadTermsAndConditionsWebViewUrl(region: String, locale: String): String {
        return makeWebViewUrlParam("referral-terms", region, locale)
    }

}
