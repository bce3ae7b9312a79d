/*
 * Loads the FAQ page for the FaqType held in saved state: init records the type, maps it to an
 * alias key and asks the use case for a URL in the given locale, storing it on success. Back
 * clicks become a Finish effect for the screen.
 */
package io.cyvenor.tada.driver.ui.faqscreen

import androidx.lifecycle.SavedStateHandle
import app.driver.api.Resource
import app.models.AppLocale
import app.mvi.BaseMviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import driver.referral.FaqUriUseCase
import javax.inject.Inject

@HiltViewModel
class FaqScreenViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getFaqUriUseCase: FaqUriUseCase
) : BaseMviViewModel<FaqScreenState, FaqEvent, FaqEffect>(FaqEvent::class) {

    /**
     * Exhaustive over the sealed FaqType, so a new type fails to compile until it is mapped;
     * TotalReserves maps to BALANCE_RESERVES.
     */
    private fun mapToUriKind(faqType: FaqType): FaqUriUseCase.AliasKeyType =
        when (faqType) {
            is TotalReserves -> FaqUriUseCase.AliasKeyType.BALANCE_RESERVES
            FaqType.FaqCategory.CpfGuideline -> FaqUriUseCase.AliasKeyType.CPF_GUIDELINE
            FaqType.FaqCategory.CpfReserves -> FaqUriUseCase.AliasKeyType.CPF_RESERVES
            FaqType.FaqCategory.NetEarnings -> FaqUriUseCase.AliasKeyType.NET_EARNINGS
        }

    private fun backAction() = FaqEffect.Finish

    private fun setContentUrl(faqType: FaqType, appLocale: AppLocale) {
        val uriKind = mapToUriKind(faqType)
        launchWithCatching {
            val result = getFaqUriUseCase(
                FaqUriUseCase.FaqParams(
                    appLocale,
                    aliasKeyType = uriKind
                )
            )
            // Any other result, or a null payload, leaves faqUrl null.
            if (result is Resource.ResourceSuccess) {
                (result.dataModel as String?)?.let { url ->
                    updateState { withContentUrl(url) }
                }
            }
        }
    }

    private fun FaqScreenState.withContentUrl(url: String): FaqScreenState {
        return copy(faqUrl = url)
    }

    override fun handleActions(action: FaqEvent) {
        when (action) {
            FaqEvent.OnBackClicked -> {
                sendEffect { backAction() }
            }
        }
    }

    override fun initializeState(): FaqScreenState {
        return FaqScreenState(
            loading = false,
            faqType = null,
            faqUrl = null
        )
    }

    fun init(locale: AppLocale) {
        launchWithCatching {
            // Without a FaqType under this key nothing happens, and the state keeps a null type
            // and URL.
            savedStateHandle.get<FaqType>(EXTRA_FAQ_TYPE)?.let {
                updateState { copy(faqType = it) }
                setContentUrl(it, locale)
            }
        }
    }

    companion object {
        /**
         * Saved-state key under which the caller must supply a Parcelable FaqType.
         */
        const val EXTRA_FAQ_TYPE = "EXTRA_FAQ_TYPE"
    }

}
