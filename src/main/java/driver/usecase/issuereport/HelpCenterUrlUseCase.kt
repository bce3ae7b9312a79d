/*
 * Builds the help-center web address for the driver app. execute resolves the locale and region,
 * then gathers identity and device details into a private HelpCenterQuery. Each field is then
 * appended as a query parameter to a fixed base address. Param supplies the optional ride, OS
 * version and device name; the rest comes from AppResources, PreferenceStore and getUserAgent.
 */
package driver.usecase.issuereport

import android.net.Uri
import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import app.models.FontLocale
import app.ui.getUserAgent
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

/**
 * Return Help center URL to show given information
 *
 * @see [CoroutineUseCase]
 */
class HelpCenterUrlUseCase constructor(
    dispatcher: CoroutineDispatcher,
    private val resourceProvider: AppResources,
    private val preference: PreferenceStore
) : CoroutineUseCase<HelpCenterUrlUseCase.Param, String>(dispatcher) {

    override suspend fun execute(parameters: Param): String {
        val locale = resourceProvider.appLocale
        val fontLocale = FontLocale.fromLocale(locale)
        // The ride's region takes precedence over the stored preference. If
        // RegionConfiguration.fromCode returns null for the result, Singapore is used; for
        // example, no ride and an unrecognised stored code yield SINGAPORE's code.
        val region = parameters.ride?.region ?: preference.region
        val regionConfiguration = RegionConfiguration.fromCode(region) ?: RegionConfiguration.SINGAPORE

        // A missing stored phone, email, name, uuid, user agent or ride id becomes an empty
        // string, so that parameter still appears with an empty value.
        val helpCenterQuery = HelpCenterQuery(
            region = regionConfiguration.code,
            language = fontLocale.parameterLocale,
            appAuthority = "DRIVER_APP",
            phone = preference.phone ?: "",
            email = preference.email ?: "",
            name = preference.userName ?: "",
            issuerUUID = preference.uuid ?: "",
            osVersion = parameters.osVersion,
            deviceName = parameters.deviceName,
            userAgent = getUserAgent() ?: "",
            rideId = parameters.ride?.id ?: "",
        )

        val builder = Uri.parse("https://helpcenter.example/help-center").buildUpon()
        // Parameters are appended in this order, and each value is percent-encoded by Uri.Builder.
        // osVersion and deviceName are passed as given and may be null.
        builder.appendQueryParameter("region", helpCenterQuery.region)
        builder.appendQueryParameter("language", helpCenterQuery.language)
        builder.appendQueryParameter("appAuthority",helpCenterQuery.appAuthority)
        builder.appendQueryParameter("phone", helpCenterQuery.phone)
        builder.appendQueryParameter("email",helpCenterQuery.email)
        builder.appendQueryParameter("name", helpCenterQuery.name)
        builder.appendQueryParameter("issuerUUID", helpCenterQuery.issuerUUID)
        builder.appendQueryParameter("osVersion", helpCenterQuery.osVersion)
        builder.appendQueryParameter("deviceName",helpCenterQuery.deviceName)
        builder.appendQueryParameter("userAgent",helpCenterQuery.userAgent)
        builder.appendQueryParameter("rideId",helpCenterQuery.rideId)
        return builder.toString()
    }

    private class HelpCenterQuery(
        val region: String,
        val language: String,
        val appAuthority: String,
        val phone: String,
        val email: String,
        val name: String,
        val issuerUUID: String,
        val osVersion: String?,
        val deviceName: String?,
        val userAgent: String,
        val rideId: String,
    )

    data class Param(
        val ride: RideModel?,
        val osVersion: String?,
        val deviceName: String?,
    )
}
