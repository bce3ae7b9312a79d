/*
 * Edits one field: the vocational licence expiry date of the document passed in the saved state.
 * All screen state sits in a single UiState flow. Each one-shot signal in it (leave warning,
 * finish, error, check request, authorise URL) is set by one call and cleared by a matching
 * consumed call. Retrieval through OblaVo takes two steps: onRetrieveClicked stores a URL and
 * verifier, then onOblaVoAuthCodeReceived uses that verifier. Work launched through launchLoading
 * raises and lowers a loading counter that the screen observes.
 */
package io.cyvenor.tada.driver.ui.registration.vlexpirydate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.model.OblaVoPersonalInfo
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.ui.signup.personalinfo.CardStatus
import io.cyvenor.tada.driver.ui.signup.personalinfo.MyInfoRetrieveStatus
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import signup.usecase.OblaVoAuthoriseUseCase
import signup.usecase.OblaVoPersonalInfoUseCase
import signup.usecase.ValidType

/**
 * The vocational licence expiry date update: starts from the document the screen was opened with,
 * lets the driver pick the date or retrieve it through OblaVo (for drivers who signed up with it),
 * and sends it as a change request of the document.
 */
class VlExpiryViewModel(
    savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val getOblaVoAuthoriseUseCase: OblaVoAuthoriseUseCase,
    private val getOblaVoPersonalInfoUseCase: OblaVoPersonalInfoUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
) : ViewModel() {

    /**
     * Read once at construction, and kept as the baseline that onBackClicked compares against.
     */
    private val document: DriverDocumentModel? = savedStateHandle.get<DriverDocumentModel>("EXTRA_VL_DOCUMENT")
    private val regionCode = MutableStateFlow(driverRepository.region?.code.orEmpty())
    /**
     * Counts running launchLoading jobs, so overlapping jobs keep the loader showing until the
     * last one ends.
     */
    private val loadingCounter = MutableLiveData(0)
    /**
     * Without a document the field is not editable, the date starts empty, and the OblaVo card is
     * invisible. The card starts in Initial only for OblaVo sign-ups.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            documentEditable = document?.isEditable(DOCUMENT_FIELD) ?: false,
            expiryDate = document?.vlExpiryDate.orEmpty(),
            oblaVoStatus = if (document?.oblavoSignup == true) CardStatus.Initial else CardStatus.Invisible,
            document = document,
        ),
    )

    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    fun getRegionCode(): StateFlow<String> = regionCode

    fun getLoadingCounter(): LiveData<Int> = loadingCounter

    fun onExpiryDateSelected(year: Int, month: Int, day: Int) {
        // Zero-padded as given, with no offset added to month. For example, month 3 and day 5 give
        // "-03-05" after a four-digit year.
        _uiState.update { it.copy(expiryDate = String.format(Locale.US, "%04d-%02d-%02d", year, month, day)) }
    }

    /** A changed date asks before leaving; an untouched one leaves at once. */
    fun onBackClicked() {
        // A missing document compares against an empty string, so any picked date counts as a
        // change.
        if (_uiState.value.expiryDate != document?.vlExpiryDate.orEmpty()) {
            _uiState.update { it.copy(showLeaveWarning = true) }
        } else {
            _uiState.update { it.copy(finishScreen = true) }
        }
    }

    fun onVlExpiryCheckClicked() = _uiState.update { it.copy(checkVlExpiry = true) }

    fun onCheckVlExpiryConsumed() = _uiState.update { it.copy(checkVlExpiry = false) }

    fun onErrorMessageConsumed() = _uiState.update { it.copy(errorMessage = null) }

    fun onLeaveWarningConfirmed() = _uiState.update { it.copy(finishScreen = true, showLeaveWarning = false) }

    fun onLeaveWarningCanceled() = _uiState.update { it.copy(showLeaveWarning = false) }

    fun onFinishScreenConsumed() = _uiState.update { it.copy(finishScreen = false, showLeaveWarning = false) }

    fun onOblaVoAuthoriseUrlConsumed() = _uiState.update { it.copy(oblaVoAuthoriseUrl = null) }

    /** The verifier is kept for onOblaVoAuthCodeReceived. */
    fun onRetrieveClicked() {
        viewModelScope.launch {
            val resource = getOblaVoAuthoriseUseCase(Unit)
            if (resource is Resource.Success) {
                val authModel = resource.dataModel ?: return@launch
                // A success without data, or any failed result, changes nothing, so no URL is
                // shown and no verifier is kept.
                _uiState.update { it.copy(oblaVoAuthoriseUrl = authModel.url, oblaVoVerifier = authModel.verifier) }
            }
        }
    }

    /** The retrieved licence with the latest expiry gives the date, and the field locks. */
    fun onOblaVoAuthCodeReceived(authCode: String) {
        // Without a verifier from onRetrieveClicked, the code is ignored and no request is made.
        val verifier = _uiState.value.oblaVoVerifier ?: return
        val validType = ValidType.UpdateVlExpiry(document?.nric.orEmpty(), document?.oblavoSignup ?: false, document?.isPdvl)
        launchLoading {
            when (val resource = getOblaVoPersonalInfoUseCase(OblaVoPersonalInfoUseCase.Param(verifier, authCode, validType))) {
                is Resource.Success -> {
                    val personal = resource.dataModel as OblaVoPersonalInfo
                    // When the licence or its expiry is missing, the current date stays, but the
                    // card still turns to Retrieved.
                    val expiryDate = personal.ltaVocationalLicences.latestExpiryLicense?.expiryDate
                    _uiState.update {
                        it.copy(oblaVoStatus = CardStatus.Retrieved, expiryDate = expiryDate ?: it.expiryDate)
                    }
                }
                is Resource.ResourceError -> _uiState.update { it.copy(errorMessage = MyInfoRetrieveStatus.UnavailableRetrieveMyInfo) }
                else -> Unit
            }
        }
    }

    /**
     * Always sent as a change request with no files: only the expiry date field is filled.
     */
    fun onSubmitButtonClicked() = launchLoading {
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = true,
                applicationUuid = document?.applicationId.orEmpty(),
                uploadDriverDocumentParam = UploadDriverDocumentParam(vlExpiryDate = _uiState.value.expiryDate),
                fileParts = emptyList(),
            ),
        )
        // On failure the screen stays open with the date unchanged.
        if (result is Resource.ResourceSuccess) _uiState.update { it.copy(finishScreen = true) }
    }

    /**
     * viewModelScope runs on the main thread, which LiveData.setValue requires.
     */
    private fun launchLoading(block: suspend () -> Unit) = viewModelScope.launch {
        loadingCounter.value = (loadingCounter.value ?: 0) + 1
        try {
            block()
        } finally {
            // The finally block lowers the counter even when the block throws or is cancelled. A
            // null value becomes 0.
            loadingCounter.value = (loadingCounter.value ?: 1) - 1
        }
    }

    private companion object {
        /**
         * The same field key decides whether the initial state is editable.
         */
        val DOCUMENT_FIELD = DocumentField.DRIVER_VL_EXPIRY_DATE_CHANGE.value
    }
}
