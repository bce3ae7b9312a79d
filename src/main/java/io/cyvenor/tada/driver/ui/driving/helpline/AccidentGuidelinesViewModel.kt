/*
 * Holds the accident-guidelines screen state and turns its events into state changes and effects.
 * The screen must call init with a locale, which fetches the safety FAQ URL for accident
 * guidelines into contentUrl. A report click only shows the confirmation. Confirming calls the
 * accident report use case and, on success, hides the confirmation and emits GoToReceiving. Back
 * and close both emit Finish.
 */
package io.cyvenor.tada.driver.ui.driving.helpline

import app.driver.api.Resource
import app.driver.api.Resource.ResourceSuccess
import app.mvi.BaseMviViewModel
import app.models.AppLocale
import app.ride3.ReportAccidentUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecase.CreateSafetyFaqUriUseCase
import usecase.CreateSafetyFaqUriUseCase.AliasKeyType
import usecase.CreateSafetyFaqUriUseCase.Param as SafetyFaqParam

@HiltViewModel
class AccidentGuidelinesViewModel @Inject constructor(
    private val createSafetyFaqUriUseCase: CreateSafetyFaqUriUseCase,
    private val reportAccidentUseCase: ReportAccidentUseCase
) : BaseMviViewModel<HelpLineState, HelpLineEvent, HelpLineEffect>(HelpLineEvent::class) {

    override fun initializeState(): HelpLineState {
        return HelpLineState(false, null, false)
    }

    override fun handleActions(action: HelpLineEvent) {
        when (action) {
            HelpLineEvent.OnBackClicked -> navigateBack()
            HelpLineEvent.OnCloseClicked -> navigateBack()
            HelpLineEvent.OnReportClicked -> showLoading()
            HelpLineEvent.OnReportConfirmCancelClicked -> hideLoading()
            HelpLineEvent.OnReportConfirmClicked -> onReportConfirmClicked()
        }
    }

    /**
     * Only sets isReportConfirmVisible to true, and hideLoading sets it back to false; no other
     * field changes.
     */
    private fun showLoading() = updateState {
        copy(isReportConfirmVisible = true)
    }

    private fun hideLoading() = updateState {
        copy(isReportConfirmVisible = false)
    }

    /**
     * If the result is not a success, the confirmation stays visible and no effect is sent;
     * anything thrown goes to launchWithCatching.
     */
    private fun onReportConfirmClicked() {
        launchWithCatching {
            val result = reportAccidentUseCase(Unit)
            if (result is Resource.Success) {
                updateState {
                    copy(isReportConfirmVisible = false)
                }
                sendEffect { GoToReceiving }
            }
        }
    }

    private fun navigateBack() {
        sendEffect { HelpLineEffect.Finish }
    }

    private fun loadContentUrl(locale: AppLocale) {
        launchWithCatching {
            val result = createSafetyFaqUriUseCase(
                SafetyFaqParam(
                    locale = locale,
                    aliasKeyType = AliasKeyType.ACCIDENT_GUIDELINES
                )
            )
            // A non-success result or a null payload leaves contentUrl as it was.
            val url = (result as? ResourceSuccess)?.dataModel
            if (url != null) {
                updateState { copy(contentUrl = url) }
            }
        }
    }

    fun init(locale: AppLocale) {
        loadContentUrl(locale)
    }
}
