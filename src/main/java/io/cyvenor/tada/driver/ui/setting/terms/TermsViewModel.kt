/*
 * Loads the policy types on creation and, when one is tapped, fetches its URI, publishing both
 * through one StateFlow of UiState. Each request sets isLoading before the call and clears it
 * afterwards, whatever the result. Only Success results change the list or clickedItem. A non-null
 * clickedItem is a pending open request that the screen clears through consumeOpenWebViewEvent.
 */
package io.cyvenor.tada.driver.ui.setting.terms

import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.geo.RegionCode
import app.models2.BaseViewModel
import app.policy.usecase.GetPolicyListUseCase
import app.policy.usecase.GetPolicyUriUseCase
import io.cyvenor.tada.driver.model.PolicyDataType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import policy.model.PolicyType

class TermsViewModel(
    private val getPolicyListUseCase: GetPolicyListUseCase,
    private val getPolicyUriUseCase: GetPolicyUriUseCase
) : BaseViewModel() {

    /**
     * Only this class writes the state; update applies each change against the latest value, so
     * concurrent coroutines don't overwrite each other's fields.
     */
    private val mutableUiState = MutableStateFlow(UiState())

    /**
     * Immutable UI state StateFlow
     */
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    init {
        // Runs once per ViewModel instance, and nothing else in this class calls getTermsList, so
        // the list is fetched only at construction.
        getTermsList()
    }

    private fun getTermsList() {
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(isLoading = true)
            }

            val result = getPolicyListUseCase.invoke(Unit)

            // Cleared before the result is inspected, so a failed call still ends loading.
            mutableUiState.update {
                it.copy(isLoading = false)
            }

            when (result) {
                is Resource.Success -> {
                    // Maps each domain PolicyType to its UI PolicyDataType in the same order; an
                    // empty response gives an empty list.
                    val result = result.dataModel.list.map { item ->
                        toPolicyDataType(item)
                    }

                    mutableUiState.update {
                        it.copy(
                            list = result
                        )
                    }
                }
                else -> {
                    // No-op yet.
                }
            }
        }
    }

    private fun toPolicyDataType(type: PolicyType): PolicyDataType {
        // The when has no else branch, so adding a PolicyType constant stops compilation here
        // until it is mapped.
        return when(type) {
            PolicyType.Term -> PolicyDataType.Term
            PolicyType.Privacy -> PolicyDataType.Privacy
            PolicyType.Community -> PolicyDataType.Community
            PolicyType.Conduct -> PolicyDataType.Conduct
            PolicyType.StripeTerm -> PolicyDataType.StripeTerm
        }
    }

    /**
     * Inverse of toPolicyDataType; it turns a tapped item back into the domain type for the URI
     * request.
     */
    private fun toPolicyType(type: PolicyDataType): PolicyType {
        return when(type) {
            PolicyDataType.Term -> PolicyType.Term
            PolicyDataType.Privacy -> PolicyType.Privacy
            PolicyDataType.Community -> PolicyType.Community
            PolicyDataType.Conduct -> PolicyType.Conduct
            PolicyDataType.StripeTerm -> PolicyType.StripeTerm
        }
    }

    /**
     * Call this once the screen has handled clickedItem; otherwise it stays set in uiState.
     */
    fun consumeOpenWebViewEvent() {
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(
                    clickedItem = null
                )
            }
        }
    }

    /**
     * locale is passed through unchanged and the region is always EmptyRegionCode. For example,
     * tapping Privacy with a successful result sets clickedItem to TermsUiModel(uri, Privacy).
     */
    fun onTermClicked(item: PolicyDataType, locale: String) {
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(isLoading = true)
            }

            val result = getPolicyUriUseCase.invoke(
                GetPolicyUriUseCase.Param(
                    locale = locale,
                    policyType = toPolicyType(item),
                    regionType = RegionCode.EmptyRegionCode
                )
            )

            mutableUiState.update {
                it.copy(isLoading = false)
            }

            when (result) {
                is Resource.Success -> {
                    val uri = result.dataModel.uri

                    mutableUiState.update {
                        it.copy(
                            clickedItem = TermsUiModel(uri, item)
                        )
                    }
                }
                else -> {
                    // No-op yet.
                }
            }
        }
    }
}
