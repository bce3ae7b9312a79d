/*
 * Pairs a fetched policy URL with the policy type it belongs to.
 */
package io.cyvenor.tada.driver.ui.setting.terms

import io.cyvenor.tada.driver.model.PolicyDataType

data class TermsUiModel(
    val url: String,
    val type: PolicyDataType
)
