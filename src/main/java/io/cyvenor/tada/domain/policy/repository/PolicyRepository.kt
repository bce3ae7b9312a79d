/*
 * Declares a data-layer contract for loading the policy list and building policy and support URIs
 * from a locale, an optional region code and, for support, an optional city. Its sealed Exception,
 * a DataLayerException, has one case, LocaleRequired, whose message says the locale was empty or
 * blank.
 */
package io.cyvenor.tada.domain.policy.repository

import io.cyvenor.tada.common.base.DataLayerException
import policy.model.PolicyListDomainModel
import policy.model.PolicyType
import policy.model.PolicyUriDomainModel

interface PolicyRepository {

    fun getPolicyList(): PolicyListDomainModel

    fun generatePolicyUri(
        policyType: PolicyType,
        locale: String,
        regionCode: String?
    ): PolicyUriDomainModel

    fun generateSupportUri(locale: String, regionCode: String?, city: String?): String

    sealed class Exception(msg: String) :
        DataLayerException(msg) {
        class LocaleRequired : Exception("locale cannot be empty or blank")
    }
}
