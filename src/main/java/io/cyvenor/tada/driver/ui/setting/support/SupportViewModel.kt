/*
 * Holds the support screen's state: two URLs, whether feedback is enabled, and whether buttons are
 * visible. Region, city and button visibility come from the SavedStateHandle under
 * SupportActivity's extra keys. init launches three separate coroutines, and each one updates only
 * its own field, and only on Resource.Success. The results can therefore arrive in any order. A
 * failed or non-success result leaves its field at its initial empty string or false.
 */
package io.cyvenor.tada.driver.ui.setting.support

import androidx.lifecycle.SavedStateHandle
import app.driver.api.Resource
import app.models.AppLocale
import app.models2.BaseViewModel
import app.policy.usecase.CreateSupportUriUseCase
import app.usecase.IsDriverSignedUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import usecase.CreateSafetyFaqUriUseCase

class SupportViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val createSafetyFaqUriUseCase: CreateSafetyFaqUriUseCase,
    private val createSupportUriUseCase: CreateSupportUriUseCase,
    private val checkSignedUseCase: IsDriverSignedUseCase,
) : BaseViewModel() {

    data class SupportUiState(
        val safetyFaqUrl: String,
        val supportContentUrl: String,
        val isEnableFeedBack: Boolean,
        val isVisibleButtons: Boolean,
    )

    private val regionCode by lazy {
        savedStateHandle.get<String?>(SupportActivity.EXTRA_REGION_CODE)
    }
    private val cityCode by lazy { savedStateHandle.get<String?>(SupportActivity.EXTRA_CITY_CODE) }
    private val visibleButtons by lazy {
        // A missing extra falls back to true, the same default that createIntent uses.
        savedStateHandle.get<Boolean>(SupportActivity.EXTRA_VISIBLE_BUTTONS) ?: true
    }
    /**
     * Starts with empty URLs and feedback off. Building this initial state forces visibleButtons
     * to be read at construction.
     */
    private val _state = MutableStateFlow(SupportUiState("", "", false, visibleButtons))
    val state: StateFlow<SupportUiState> = _state

    private fun initSafetyFaqUrl(
        locale: AppLocale,
    ) {
        launchWithCatching {
            // regionCode may be null when the Intent had no region extra.
            val result = createSafetyFaqUriUseCase.invoke(
                CreateSafetyFaqUriUseCase.Param(
                    locale = locale,
                    region = regionCode
                )
            )
            if (result is Resource.Success) {
                // Uses update rather than assignment, so the other coroutines' concurrent changes
                // to other fields are kept.
                _state.update { state -> state.copy(safetyFaqUrl = result.dataModel) }
            }
        }
    }

    private fun initSupportContentUrl(
        locale: AppLocale,
    ) {
        launchWithCatching {
            val result = createSupportUriUseCase.invoke(
                CreateSupportUriUseCase.Param(
                    locale,
                    regionCode,
                    cityCode
                )
            )
            if (result is Resource.Success) {
                // Only the uri of the returned model is stored.
                _state.update { state -> state.copy(supportContentUrl = result.dataModel.uri) }
            }
        }
    }

    private fun isSignedCheck() {
        launchWithCatching {
            val result = checkSignedUseCase.invoke(Unit)
            if (result is Resource.Success) {
                // The signed-in result decides whether feedback is enabled.
                _state.update { state -> state.copy(isEnableFeedBack = result.dataModel) }
            }
        }
    }

    /**
     * Each call relaunches all three requests, which overwrite their fields again on success. The
     * screen must call this for the URLs to stop being empty.
     */
    fun init(
        locale: AppLocale,
    ) {
        initSafetyFaqUrl(locale = locale)
        initSupportContentUrl(locale = locale)
        isSignedCheck()
    }
}
