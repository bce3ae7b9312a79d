/*
 * Holds the suggestion text field's state and enables the complete button once the text reaches
 * the minimum length. It submits the current text together with the device model.
 * onEditSuggestText replaces the text and button flag in one atomic update. sendSuggestIfEditing
 * reads the latest text from that state and emits the use-case result, whatever it is, on
 * sendSuggestResponse.
 */
package io.cyvenor.tada.driver.ui.setting

import android.os.Build
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.models2.BaseViewModel
import com.prisania.easiway.ewsharedlibrary.Models.RegionModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import driver.usecase.issuereport.ReportSubmitOpinionUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import app.driver.repository.DriverRepositoryImpl

class SuggestionViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val reportSubmitOpinionUseCase: ReportSubmitOpinionUseCase
) : BaseViewModel() {

    /**
     * No replay, so a result emitted before a collector subscribes is lost.
     */
    private val sendSuggestResult = MutableSharedFlow<Resource<SimpleResponse>>()
    val sendSuggestResponse = sendSuggestResult.asSharedFlow()

    data class UiState(
        val suggestionInputTextUiModel: SuggestionInputTextUiModel,
        val completeButtonEnabled: Boolean
    ) {
        data class SuggestionInputTextUiModel(
            val maxLength: Int,
            val minimumLength: Int,
            val inputText: String
        )
    }

    /**
     * Starts with empty text and the button disabled. maxLength is carried in the state, but this
     * class only checks minimumLength.
     */
    private val mutableState = MutableStateFlow(
        UiState(
            UiState.SuggestionInputTextUiModel(
                maxLength = 500,
                minimumLength = 5,
                inputText = ""
            ),
            false
        )
    )

    val state: StateFlow<UiState> = mutableState

    val region: RegionModel?
        get() = driverRepository.cacheRegion

    fun onEditSuggestText(inputText: String) {
        val uiModel = state.value.suggestionInputTextUiModel
        // Every character counts, spaces included. For example, 4 characters keep the button
        // disabled and 5 enable it, even if all five are spaces.
        val completeButtonEnabled = inputText.length >= uiModel.minimumLength

        mutableState.update { currentState ->
            currentState.copy(
                suggestionInputTextUiModel = currentState.suggestionInputTextUiModel.copy(
                    inputText = inputText
                ),
                completeButtonEnabled = completeButtonEnabled
            )
        }
    }

    fun sendSuggestIfEditing() {
        val inputText = state.value.suggestionInputTextUiModel.inputText
        // Empty or whitespace-only text sends nothing and emits nothing. Short non-blank text is
        // not rejected here.
        if(inputText.isBlank()) return

        launchOnLoading(viewModelScope) {
            // Build.MODEL supplies the device model name sent along with the text.
            val result = reportSubmitOpinionUseCase(ReportSubmitOpinionUseCase.Param(inputText, Build.MODEL))
            // Success and error resources are both emitted unchanged for the collector to tell
            // apart.
            sendSuggestResult.emit(result)
        }
    }
}
