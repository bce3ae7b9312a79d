/*
 * Backs a contact screen: it keeps a trimmed suggestion draft, submits it through a use case, and
 * loads a support e-mail address and a safety FAQ address. Submit responses and FAQ URLs go out as
 * one-shot SharedFlow events, while the e-mail is held in LiveData. Callers update the draft with
 * onEditSuggestText before calling sendSuggestIfEditing, which does nothing while the draft is
 * empty.
 */
package io.cyvenor.tada.driver.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prisania.easiway.ewsharedlibrary.Models.RegionModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import app.models2.BaseViewModel
import app.models.AppLocale
import usecase.CreateSafetyFaqUriUseCase
import usecase.SupportEmailUseCase
import io.cyvenor.tada.driver.ui.base.WebPage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import driver.usecase.issuereport.ReportSubmitOpinionUseCase
import app.driver.api.Resource
import app.driver.repository.DriverRemoteDataSource
import java.util.Locale

class TadaContactViewModel(
    private val driverRepository: DriverRemoteDataSource,
    private val getSupportEmailUseCase: SupportEmailUseCase,
    private val reportSubmitOpinionUseCase: ReportSubmitOpinionUseCase,
    private val getSafetyUriUseCase: CreateSafetyFaqUriUseCase
) : BaseViewModel() {

    /**
     * A MutableSharedFlow built with default settings has no replay, so a value emitted while
     * nothing collects is dropped.
     */
    private val suggestResponseFlow = MutableSharedFlow<Resource<SimpleResponse>>()
    val sendSuggestResponse = suggestResponseFlow.asSharedFlow()

    private val safetyFaqUriFlow = MutableSharedFlow<String>()
    val safetyFaqUri = safetyFaqUriFlow.asSharedFlow()
    
    private val emailData = MutableLiveData<String>()
    val email: LiveData<String> get() = emailData

    var suggestMessage = ""
        /**
         * Trimming makes a draft of only spaces empty, so isEditing is false and nothing is sent;
         * for example "  hi " is stored as "hi".
         */
        private set(value) {
            field = value.trim()
        }

    fun onEditSuggestText(suggestMessage: String) {
        this.suggestMessage = suggestMessage
    }

    fun onSafetyAction() {
        launchWithCatching {
            // The FAQ address is built for the device's default locale at the moment of the call.
            val result = getSafetyUriUseCase(CreateSafetyFaqUriUseCase.Param(AppLocale.fromLocale(Locale.getDefault())))
            // A non-success result emits nothing, so collectors get no event on failure.
            if (result is Resource.Success) {
                val safetyUri = WebPage.SafetyUri(result.dataModel).url
                safetyFaqUriFlow.emit(safetyUri)
            }
        }
    }

    fun getRegion(): RegionModel? {
        return driverRepository.cacheRegion
    }

    fun isEditing(): Boolean {
        return suggestMessage.isNotEmpty()
    }

    fun sendSuggestIfEditing() {
        if (isEditing()) {
            launchWithCatching {
                val params = ReportSubmitOpinionUseCase.Param(suggestMessage, null)

                val response = reportSubmitOpinionUseCase(params)

                // The whole Resource is emitted, not only successes, unlike the FAQ and e-mail
                // paths.
                suggestResponseFlow.emit(response)
            }
        }
    }

    // Loads the support e-mail address into [email].
    fun getEmail() {
        // Setting .value requires the main thread, which viewModelScope's main dispatcher
        // provides.
        viewModelScope.launch {
            val result = getSupportEmailUseCase(Unit)
            if (result is Resource.Success) {
                emailData.value = result.dataModel
            }
        }
    }
}
