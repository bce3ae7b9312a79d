/*
 * Screen state: policy list, pending item to open, loading flag.
 */
package io.cyvenor.tada.driver.ui.setting.terms

import io.cyvenor.tada.driver.model.PolicyDataType

data class UiState(
    val list: List<PolicyDataType> = emptyList(),
    val clickedItem: TermsUiModel? = null,
    val isLoading: Boolean = false
)
