/*
 * Builds the driver FAQ web address as a string. execute first resolves a region configuration
 * from the repositories, then picks a URL by brand type. For Tada it appends the language, an
 * optional question, an optional alias key and the region, the region only when it is a service
 * region. For Coop it returns a fixed address with no parameters. The result is logged before it
 * is returned.
 */
package driver.referral

import android.net.Uri
import app.models.AppLocale
import app.models.CarBrand
import app.ui.getBrandType
import io.cyvenor.tada.domain.driver.repository.DriverRepository
import io.cyvenor.tada.driver.model.RegionConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import location.LocationRepository
import logging.Logger
import usecase.CoroutineUseCase

class FaqUriUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRepository,
    private val locationRepository: LocationRepository
) : CoroutineUseCase<FaqUriUseCase.FaqParams, String>(dispatcher) {

    enum class AliasKeyType(val value: String) {
        NONE(""),
        SUSPENSION_APPEAL("suspension_appeal"),
        BALANCE_RESERVES("balance_reserves"),
        CPF_GUIDELINE("cpf_guideline"),
        CPF_RESERVES("cpf_reserves"),
        NET_EARNINGS("net_earnings");

        companion object {
            /**
             * Looks up the entry whose value matches and falls back to NONE for null or unknown
             * strings: "net_earnings" gives NET_EARNINGS and "foo" gives NONE. The map is rebuilt
             * on each call.
             */
            fun fromValue(value: String?) = entries.associateBy(AliasKeyType::value)[value] ?: NONE
        }
    }
    data class FaqParams(
        val locale: AppLocale,
        val regionCode: String? = null,
        val questionType: DriverQuestion = DriverQuestion.NoQuestion,
        val aliasKeyType: AliasKeyType = AliasKeyType.NONE
    )

    override suspend fun execute(parameters: FaqParams): String {
        val locale: AppLocale = parameters.locale
        // Region comes from the driver's document when signed in, else the given code, else the last known location
        val configuration = when {
            // A signed-in driver's document region wins even when a region code was passed in.
            driverRepository.isSigned() -> {
                RegionConfiguration.fromCode(locationRepository.getRegionByDocument().code)
            }
            !parameters.regionCode.isNullOrEmpty() ->
                RegionConfiguration.fromCode(parameters.regionCode)
            else -> {
                // If getting the location or its region throws, the error is logged and the
                // configuration is null. The URL is still built, just without a region parameter.
                try {
                    val location = locationRepository.awaitLastLocation()
                    val region = locationRepository.getRegionByLocation(
                        location.lat,
                        location.lng
                    )
                    RegionConfiguration.fromCode(region.code)
                } catch (e: Throwable) {
                    Logger.e(e)
                    null
                }
            }
        }

        val url = when (getBrandType()) {
            CarBrand.Tada  -> {
                val builder = Uri.parse("https://brand.example/faq/driver").buildUpon()
                    .appendQueryParameter(PARAMETER_LANGUAGE, locale.parameterLocale)
                // NoQuestion adds nothing here. The other questions add their fixed value, so
                // PaymentQuestion adds driverQuestion=payment_related.
                if (parameters.questionType != DriverQuestion.NoQuestion) {
                    builder.appendQueryParameter(PARAMETER_DRIVER_QUESTION,
                        parameters.questionType.driverQuestion)
                }
                if (parameters.aliasKeyType != AliasKeyType.NONE) {
                    builder.appendQueryParameter(PARAMETER_ALIAS_KEY, parameters.aliasKeyType.value)
                }
                // The region is added only when one was resolved and it is a service region.
                configuration?.let {
                    if (it.isServiceRegion) {
                        builder.appendQueryParameter(PARAMETER_REGION, it.code)
                    }
                }
                builder.toString()
            }
            // The Coop address ignores the locale, question, alias key and region.
            CarBrand.Coop ->
                Uri.parse("https://partner.example/driver-with-us/faq/").toString()
        }

        Logger.i("BRAND-DRIVER: ${this::class.qualifiedName} => FaqUri: $url")

        return url
    }

    companion object {
        private const val PARAMETER_LANGUAGE = "language"
        private const val PARAMETER_DRIVER_QUESTION = "driverQuestion"
        private const val PARAMETER_ALIAS_KEY = "aliasKey"
        private const val PARAMETER_REGION = "region"
    }
}
