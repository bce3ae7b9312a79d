/*
 * Holds the bank form as one BankingUiState that getDocument fills from the loaded document and
 * that the update functions change one field at a time. getDocument picks the change application
 * or the driver document by documentActionType and publishes the document and the form. It then
 * loads the guide and the contact separately, so the form can show before they arrive.
 * uploadDocument reads the current state and sends it with any newly picked photo under the saved
 * applicationUuid, then signals success on uploadDocument. Each load or upload runs through
 * launchLoading, which keeps loadingCounter at the number of jobs still running.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.bank.display.getBankList
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models.Region
import app.registration.content.ContactDescription
import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType
import app.ui.DateUtils
import driver.usecase.GetChangeApplicationTypeDocumentUseCase
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDriverApplicationContactUseCase
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.ui.registrationApplication.isBankContentEditable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The bank account document of the document-guide regions: loads the driver's document with the
 * bank field's guide and contact into [BankingUiState], keeps the account name, bank, account and
 * routing numbers and whether the bank book photo is there, and uploads them. Opened to update the
 * document, it loads and saves the driver's change application of that type instead.
 */
class RegistrationBankingViewModel(
    savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getChangeApplicationUseCase: GetChangeApplicationTypeDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val getDriverApplicationContactUseCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
    private val resourceProvider: AppResources,
) : ViewModel() {

    /**
     * Read from the saved state key "EXTRA_ENTRY_POINTS". Without it the screen acts as a
     * registration, and only an Update type switches loading and saving to the change application.
     */
    private val documentActionType: DocumentActionType =
        savedStateHandle.get<BankEntryPoints>("EXTRA_ENTRY_POINTS")?.documentActionType ?: DocumentActionType.Register
    /**
     * Null when the saved state holds no driver type, and then the Singapore format flag stays
     * off.
     */
    private val driverType: DriverType? = savedStateHandle.get<Int>("_Register/DRIVER_TYPE")?.let { DriverType.fromEnum(it) }
    private val field = DocumentField.BankInfo.value

    private val loadingCount = MutableLiveData(0)
    private val uiStateFlow = MutableStateFlow(BankingUiState())
    private val documentState = MutableStateFlow<DriverDocumentModel?>(null)
    private val contactState = MutableStateFlow<ContactDescription?>(null)
    private val guideState = MutableStateFlow<BankingDocumentGuide?>(null)
    private val uploadDocumentFlow = MutableSharedFlow<Unit>()
    /**
     * Set by getDocument from the loaded document and passed with every upload; it stays empty
     * until a load succeeds.
     */
    private var applicationUuid: String = ""

    /**
     * Taken from the repository's region when the view model is created, and empty if there is
     * none.
     */
    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())
    val loadingCounter: LiveData<Int> = loadingCount
    val uiState: StateFlow<BankingUiState> = uiStateFlow.asStateFlow()
    val document: StateFlow<DriverDocumentModel?> = documentState.asStateFlow()
    /**
     * filterNotNull keeps these two flows silent until getDocument has stored a value.
     */
    val contactDescription: Flow<ContactDescription> = contactState.filterNotNull()
    val documentGuide: Flow<BankingDocumentGuide> = guideState.filterNotNull()
    /**
     * Recomputed for each new document against the region code current at that moment.
     */
    val editable: Flow<Boolean> = documentState.filterNotNull()
        .map { it.getDocumentStatusType(field).isBankContentEditable(regionCode.value) }
    /**
     * With no replay, a success emitted while nothing collects is not delivered later.
     */
    val uploadDocument: SharedFlow<Unit> = uploadDocumentFlow.asSharedFlow()

    fun getDocument(documentGuideProcessor: DocumentGuideProcessor) = launchLoading {
        val update = documentActionType as? DocumentActionType.Update
        val result = if (update != null) {
            getChangeApplicationUseCase(GetChangeApplicationTypeDocumentUseCase.Param(changeApplicationType = update.changeApplicationType))
        } else {
            getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        }
        // A failed load returns without touching any state, and launchLoading still lowers the
        // counter.
        if (result !is Resource.ResourceSuccess) return@launchLoading
        val document = result.dataModel
        applicationUuid = document.applicationId.orEmpty()
        val status = document.getDocumentStatusType(field)
        val editable = status.isBankContentEditable(regionCode.value)
        val region = RegionConfiguration.fromCode(regionCode.value)
        // Colorado is decided from the document's regions, while the bank list follows the
        // configuration of regionCode.
        val isColorado = document.regions == Region.COLORADO
        // Set before the form update, so document and editable describe the same document that
        // uiState shows.
        documentState.value = document
        uiStateFlow.update {
            // When editable is false, the name and number fields and the spinner are disabled and
            // the save button is hidden; Colorado hides the bank spinner and shows the routing
            // field.
            it.copy(
                regions = document.regions,
                titleText = DateUtils.mapToStringRes(field, document.optional_fields.contains(field), document.driverType, document.region, resourceProvider),
                hasFile = !document.bank_book_photo.isNullOrBlank(),
                bankAccountName = document.bank_account_name.orEmpty(),
                bankAccountLabel = resourceProvider.getString(R.string.account_name),
                bankAccountNameEditDisabled = !editable,
                bankNameSpinnerList = getBankList(region, resourceProvider),
                bankNameSpinnerEnabled = editable,
                bankNameSpinnerVisible = !isColorado,
                bankName = document.bank_name.orEmpty(),
                bankAccountNumber = document.bank_account_number.orEmpty(),
                bankAccountNumberLabel = resourceProvider.getString(R.string.bank_account_number),
                bankAccountNumberEditDisabled = !editable,
                bankRoutingNumber = document.bankRoutingNumber.orEmpty(),
                bankRoutingNumberLabel = resourceProvider.getString(R.string.bank_routing_number),
                bankRoutingNumberVisible = isColorado,
                saveButtonVisibility = editable,
                saveButtonText = resourceProvider.getString(documentActionType.buttonTextRes),
                isSGDriverTypeToAppliesFormat = region == RegionConfiguration.SINGAPORE && driverType != null,
            )
        }
        // The guide and the contact are fetched one after the other after the form is published,
        // and a failure of either only leaves its own flow silent.
        val guide = getDocumentGuideUseCase(
            GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = document.region),
        )
        if (guide is Resource.ResourceSuccess) guideState.value = BankingDocumentGuide(guide.dataModel, status, document)
        val contact = getDriverApplicationContactUseCase(
            GetDriverApplicationContactUseCase.Param(documentGuideProcessor.toDocumentGuideType()),
        )
        if (contact is Resource.ResourceSuccess) contactState.value = contact.dataModel
    }

    fun updateHasFile(hasFile: Boolean) = uiStateFlow.update { it.copy(hasFile = hasFile) }

    fun updateBankAccountName(value: String) = uiStateFlow.update { it.copy(bankAccountName = value) }

    /** Position 0 is the prompt row of the spinner, so it selects no bank. */
    fun selectBankName(position: Int) = uiStateFlow.update {
        // A position past the list end also gives an empty code, which uploadDocument sends as
        // null; position 3 stores the code of the fourth list entry.
        it.copy(bankName = it.bankNameSpinnerList.getOrNull(position)?.takeIf { position > 0 }?.code.orEmpty())
    }

    fun updateBankAccountNumber(value: String) = uiStateFlow.update { it.copy(bankAccountNumber = value) }

    fun updateBankRoutingNumber(value: String) = uiStateFlow.update { it.copy(bankRoutingNumber = value) }

    fun getBankBookPhotoName(documentGuideProcessor: DocumentGuideProcessor): String =
        resourceProvider.getString(getBankBookPhotoSampleNameRes(documentGuideProcessor))

    /**
     * Returns the same resource whatever processor is passed.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getBankBookPhotoSampleNameRes(documentGuideProcessor: DocumentGuideProcessor): Int = R.string.bank_book_photo

    /** Only a newly picked photo is sent as a file; an already uploaded one stays on the server. */
    fun uploadDocument(param: UploadBankingDocumentParam) = launchLoading {
        val state = uiStateFlow.value
        // An empty bank name or routing number goes as null, the name is trimmed, and the account
        // number is sent exactly as typed.
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = documentActionType is DocumentActionType.Update,
                applicationUuid = applicationUuid,
                uploadDriverDocumentParam = UploadDriverDocumentParam(
                    bankName = state.bankName.ifEmpty { null },
                    bankAccountName = state.bankAccountName.trim(),
                    bankAccountNumber = state.bankAccountNumber,
                    bankRoutingNumber = state.bankRoutingNumber.ifEmpty { null },
                ),
                fileParts = param.uploadBtnList.mapNotNull { it.prepareFilePart("bankBookPhoto") },
            ),
        )
        // Only success emits; a failure sends no signal to the screen.
        if (result is Resource.ResourceSuccess) uploadDocumentFlow.emit(Unit)
    }

    private fun launchLoading(block: suspend () -> Unit) = viewModelScope.launch {
        // Raised before the block runs, so two overlapping calls take the counter 1, 2, 1, 0.
        loadingCount.value = (loadingCount.value ?: 0) + 1
        try {
            block()
        } finally {
            loadingCount.value = (loadingCount.value ?: 1) - 1
        }
    }
}
