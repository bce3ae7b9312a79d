/*
 * Builds policy and support page URLs with Android's Uri builder, and lists which policies the
 * current brand shows. generatePolicyUri takes a base URL for the policy type. Only when isTada()
 * holds does it add the locale and an optional region; otherwise it returns the bare base URL.
 * getPolicyList picks the policies for the brand and converts data-layer policy types to domain
 * ones through a private extension.
 */
package app.policy

import android.net.Uri
import app.bank.display.PolicyUrlConstants
import app.models.CarBrand
import app.ui.brandType
import app.ui.isTada
import io.cyvenor.tada.domain.policy.repository.PolicyRepository
import io.cyvenor.tada.driver.model.PolicyDataType
import policy.model.PolicyListDomainModel
import policy.model.PolicyType
import policy.model.PolicyUriDomainModel

class PolicyRepositoryImpl : PolicyRepository {
    override fun generatePolicyUri(
        policyType: PolicyType,
        locale: String,
        regionCode: String?
    ): PolicyUriDomainModel {
        // The when in getPolicyUrl has a branch for each PolicyType and no else, so any new type
        // needs a URL there before this compiles.
        val baseUrl = getPolicyUrl(policyType)
        val builder = Uri.parse(baseUrl).buildUpon()

        if (isTada()) {
            // The community guideline takes the language as a query parameter, the other policies as a path segment
            when (policyType) {
                PolicyType.Community -> builder.appendQueryParameter("language", locale)
                else -> builder.appendPath(locale)
            }

            // A null region adds no parameter. For example, Privacy with locale "en" and region
            // "SG" gives the privacy URL plus "/en?region=SG". Community gives
            // "community_guideline?language=en&region=SG".
            if (regionCode != null) {
                builder.appendQueryParameter("region", regionCode)
            }
        }

        return PolicyUriDomainModel(builder.toString())
    }

    private fun getPolicyUrl(policyType: PolicyType): String {
        return when (policyType) {
            PolicyType.Community -> "https://company.example/community_guideline"
            PolicyType.Term -> PolicyUrlConstants.POLICY_TADA_DRIVER_TERMS_URL
            PolicyType.Privacy -> PolicyUrlConstants.POLICY_TADA_DRIVER_PRIVACY_URL
            PolicyType.Conduct -> "https://policy.company.example/driver_codes"
            PolicyType.StripeTerm -> "https://stripe.com/legal/connect-account"
        }
    }

    override fun generateSupportUri(locale: String, regionCode: String?, city: String?): String {
        // Blank covers empty and whitespace-only locales; both fail with LocaleRequired before any
        // URL is built.
        if (locale.isBlank()) throw PolicyRepository.Exception.LocaleRequired()

        val baseUrl = "https://company.example/support-page"
        val builder = Uri.parse(baseUrl).buildUpon()

        // Query parameters appear in the order they are appended, and a null region or city is
        // left out. For example, locale "en", region "SG" and a null city give
        // "support-page?region=SG&appAuthority=DRIVER_APP&locale=en".
        regionCode?.let {
            builder.appendQueryParameter("region", it)
        }
        city?.let {
            builder.appendQueryParameter("city", it)
        }
        builder.appendQueryParameter("appAuthority", "DRIVER_APP")
        builder.appendQueryParameter("locale", locale)

        return builder.toString()
    }

    override fun getPolicyList(): PolicyListDomainModel {
        // Tada lists Privacy, Term, Conduct and Community in that order; Coop lists only Privacy
        // and Term. StripeTerm has a URL but appears in neither list.
        return when (brandType) {
            CarBrand.Tada -> PolicyListDomainModel(
                listOf(
                    PolicyDataType.Privacy,
                    PolicyDataType.Term,
                    PolicyDataType.Conduct,
                    PolicyDataType.Community
                ).map { it.toPolicyType() }
            )

            CarBrand.Coop -> {
                PolicyListDomainModel(
                    listOf(PolicyDataType.Privacy, PolicyDataType.Term).map { it.toPolicyType() }
                )
            }
        }
    }

    /**
     * Each data-layer type maps to the domain type of the same name, and the when has no else, so
     * both enums must gain new values together.
     */
    private fun PolicyDataType.toPolicyType(): PolicyType = when (this) {
        PolicyDataType.Community -> PolicyType.Community
        PolicyDataType.Term -> PolicyType.Term
        PolicyDataType.Privacy -> PolicyType.Privacy
        PolicyDataType.Conduct -> PolicyType.Conduct
        PolicyDataType.StripeTerm -> PolicyType.StripeTerm
    }
}
