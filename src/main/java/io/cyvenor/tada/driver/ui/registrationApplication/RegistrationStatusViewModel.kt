/*
 * Builds the driver's registration-status screen as a list of document rows and runs the submit
 * flow. getDriverDocument loads a DriverDocumentModel, and applyDocument turns it through
 * buildItems into a header, a status or remark row, rows for required, shown-as-required and
 * optional fields, and, for Thailand, three consent checkboxes, all held in one StateFlow of
 * UiState. onSubmitButtonClicked first checks completeness: an incomplete result sets
 * submitAttempted and rebuilds the rows, while a complete one emits a confirm dialog whose
 * positive action runs submitDocument. Row clicks go out through documentItemClickListener, and
 * consent ticks are written into UiState so later rebuilds keep them.
 */
package io.cyvenor.tada.driver.ui.registrationApplication

import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.driver.api.Resource.ResourceError
import app.driver.api.Resource.ResourceLoading
import app.driver.api.Resource.ResourceSuccess
import app.driver.repository.DriverRepositoryImpl
import app.models.CarBrand
import app.models2.BaseViewModel
import app.ui.BrandExtensions
import app.ui.DateUtils
import app.ui.getName
import driver.usecase.CheckDocumentCompletedUseCase
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.SubmitDocumentUseCase
import webview.Optional
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TaxiType
import io.cyvenor.tada.driver.model.type.DocumentStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegistrationStatusViewModel constructor(
    private val resourceProvider: AppResources,
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val checkDocumentCompletedUseCase: CheckDocumentCompletedUseCase,
    private val submitDocumentUseCase: SubmitDocumentUseCase
) : BaseViewModel() {

    /**
     * Set by the screen; every forward function in this class invokes it with its arguments
     * unchanged, and while it is null, row clicks do nothing.
     */
    var documentItemClickListener: ((String, DriverType?, String?) -> Unit)? = null

    private fun forwardItemClick(fieldName: String, driverType: DriverType?, driverCity: String?) {
        documentItemClickListener?.invoke(fieldName, driverType, driverCity)
    }
    /**
     * Single source of screen state; applyDocument, the consent setters and the incomplete-submit
     * path change it only through update with copy, so fields they do not name carry over.
     */
    private val uiStateFlow = MutableStateFlow(UiState())
    /**
     * One-off dialog events, built with default settings and so with no replay: an event emitted
     * while nothing collects is not kept for a later collector.
     */
    private val uiEventFlow = MutableSharedFlow<RegistrationDialog>()
    // Set once a submit was refused, so idle required fields are shown as not registered
    private var submitAttempted = false

    /**
     * Chooses the status row text from the overall document status; PASSED gives an empty string,
     * and that row is hidden for PASSED anyway, while failed, rejected and expired pick between
     * two rejected strings by brand type.
     */
    private fun getStatusMessage(document: DriverDocumentModel): String {
        return when (document.status) {
            DocumentStatus.PASSED -> ""
            DocumentStatus.PENDING, DocumentStatus.CHANGE_REQUESTED -> resourceProvider.getString(
                R.string.documents_submitted_description
            )
            DocumentStatus.FAILED, DocumentStatus.REJECTED, DocumentStatus.EXPIRED ->
                when (BrandExtensions.getBrandType()) {
                    CarBrand.Tada -> resourceProvider.getString(R.string.documents_rejected_status)
                    CarBrand.Coop -> resourceProvider.getString(R.string.documents_rejected_status_without_action)
                }
            DocumentStatus.NOT_YET -> resourceProvider.getString(R.string.documents_not_submitted)
        }
    }

    // The document can still be submitted: not passed, pending or expired, and no contact needed to resolve it
    private fun canSubmitDocument(document: DriverDocumentModel): Boolean {
        // Only an explicit false for contactToResolve allows submitting; for example FAILED with
        // false returns true, while CHANGE_REQUESTED with true returns false.
        return document.status !in arrayOf(DocumentStatus.PASSED, DocumentStatus.PENDING, DocumentStatus.EXPIRED) &&
            document.contactToResolve == false
    }

    /**
     * Produces the rows in display order: header, status, optional remark, required rows,
     * shown-as-required rows, optional rows, then Thailand consent rows; it reads the current
     * UiState for checkbox values, so it must run after any consent changes are stored.
     */
    private fun buildItems(document: DriverDocumentModel): List<DocumentItem> {
        val requiredList = document.required_fields
        val optionalShowAsRequiredList = document.showAsRequiredFields
        val optionalList = document.optional_fields.toMutableList()
        val listOption = mutableListOf<DocumentItem>()

        // Fields that are also listed as shown-as-required are dropped from the optional list, so
        // each such field appears once, as a required-style row.
        optionalList.removeAll(optionalShowAsRequiredList)

        // Colorado rows carry no driver type, which also leaves taxiCompany empty and passes a
        // null type to mapToStringRes.
        val driverType =
            if (document.region == RegionConfiguration.COLORADO) null else document.driverType
        // The city label is null when the region is null, Singapore or Hong Kong, or when
        // document.city is null.
        val city = document.region?.takeIf {
            it !in listOf(RegionConfiguration.SINGAPORE, RegionConfiguration.HONGKONG)
        }?.let { document.city?.getName(resourceProvider) }
        // Only taxi drivers get a company label; in Hong Kong it is the taxi-type label, then " -
        // ", then taxi_company, for example the urban taxi label followed by the company, and
        // elsewhere it is taxi_company alone.
        val taxiCompany = when {
            (driverType == DriverType.Taxi) -> {
                if (document.region == RegionConfiguration.HONGKONG) {
                    val taxiType = TaxiType.fromValue(document.taxiType)
                    val taxiTypeString = when (taxiType) {
                        TaxiType.URBAN_TAXI -> resourceProvider.getString(
                            R.string.driver_profile_urban_taxi
                        )
                        TaxiType.NEW_TERRITORIES_TAXI -> resourceProvider.getString(
                            R.string.driver_profile_new_territories_taxi
                        )
                        TaxiType.LANTAU_TAXI -> resourceProvider.getString(
                            R.string.driver_profile_lantau_taxi
                        )
                    }
                    "$taxiTypeString - ${document.taxi_company}"
                } else {
                    document.taxi_company
                }
            }
            else -> ""
        }

        // The header is always added, even when hidden, because the final assembly reads it at
        // index 0.
        listOption.add(
            RegistrationOptionModel(
                resourceProvider.getString(R.string.documents_status_title),
                viewType = RegistrationSection.Header,
                gone = document.status == DocumentStatus.PASSED,
            )
        )
        // The status row always sits at index 1; it is hidden when the document has passed or when
        // a remark is present, in which case a remark row follows it.
        getStatusMessage(document).let { status ->
            listOption.add(
                RegistrationOptionModel(
                    status,
                    driverType = driverType,
                    city = city,
                    taxiCompany = taxiCompany,
                    region = document.region,
                    gone = document.status == DocumentStatus.PASSED || document.remark != null,
                    viewType = RegistrationSection.Status
                )
            )
        }
        // A non-null remark adds a row at index 2 and shifts every field row by one, which the
        // final assembly accounts for.
        document.remark?.let { remark ->
            listOption.add(
                RegistrationOptionModel(
                    viewType = RegistrationSection.Remark,
                    text = remark,
                )
            )
        }

        // Each required row takes its display status from required_field_display_statuses, falling
        // back to NoStatus when getDocumentStatus returns null.
        requiredList.forEach {
            var requiredStatus = DocumentStatus2.getDocumentStatus(
                document.required_field_display_statuses,
                it
            ) ?: DocumentStatus2.NoStatus

            // Collects the values of all DocumentField entries that have oblavoSignup set; the
            // list is rebuilt for each required field.
            val requiredFieldsToVerify = DocumentField.entries
                .filter { field -> field.oblavoSignup }
                .map { field -> field.value }
            // Only these five fields have an Oblavo flag, and any other field counts as not
            // verified; the comparison with true below means only a true flag counts.
            val isVerified = when (it) {
                DocumentField.DriverLicense.value -> document.oblavoFields.drivingLicense
                DocumentField.NRIC.value -> document.oblavoFields.nric
                DocumentField.PDVL.value -> document.oblavoFields.pdvl
                DocumentField.TDVL.value -> document.oblavoFields.tdvl
                DocumentField.PdvlOrTdvl.value -> document.oblavoFields.pdvlOrTdvl
                else -> false
            }

            // A Oblavo-verified field whose display status is Approved is shown as Pending
            // instead, and only for fields flagged oblavoSignup.
            if (isVerified == true && requiredFieldsToVerify.contains(it) && requiredStatus is DocumentStatus2.Approved) {
                requiredStatus = DocumentStatus2.Pending
            }
            // Required rows are titled without the optional label, while optional rows use the
            // same helper with showOptionalLabel set to true.
            val title = DateUtils.mapToStringRes(it, showOptionalLabel = false, driverType, document.region, resourceProvider)
            // After a refused submit, an Idle required field shows as NotRegistered and other
            // statuses are kept; for example, with submitAttempted true, Idle becomes
            // NotRegistered and Pending stays Pending.
            requiredStatus = if (submitAttempted && requiredStatus is DocumentStatus2.Idle) {
                DocumentStatus2.NotRegistered
            } else requiredStatus
            // Rows carry the raw taxi_company, not the Hong Kong label built for the status row.
            listOption.add(
                RegistrationOptionModel(
                    driverType = driverType,
                    text = title,
                    viewType = RegistrationSection.RequiredMenu,
                    documentStatusType = requiredStatus,
                    taxiCompany = document.taxi_company,
                    fieldName = it,
                    listener = ::forwardItemClick
                )
            )
        }

        // Shown-as-required optional fields render exactly like required ones, with their status
        // read from showAsRequiredFieldDisplayStatuses, but they skip the Oblavo check.
        optionalShowAsRequiredList.forEach {
            var requiredStatus = DocumentStatus2.getDocumentStatus(
                document.showAsRequiredFieldDisplayStatuses,
                it
            ) ?: DocumentStatus2.NoStatus
            val title = DateUtils.mapToStringRes(it, showOptionalLabel = false, driverType, document.region, resourceProvider)

            requiredStatus = if (submitAttempted && requiredStatus is DocumentStatus2.Idle) {
                DocumentStatus2.NotRegistered
            } else requiredStatus
            listOption.add(
                RegistrationOptionModel(
                    driverType = driverType,
                    text = title,
                    viewType = RegistrationSection.RequiredMenu,
                    documentStatusType = requiredStatus,
                    taxiCompany = document.taxi_company,
                    fieldName = it,
                    listener = ::forwardRequiredFieldClick
                )
            )
        }

        // Evaluated once for the loop; when it is false, bank info fields fall through to plain
        // optional rows.
        val showBankInfoStatus = document.isBankInfoShowStatusField()
        optionalList.forEach {
            // A bank info field with status display on becomes a RequiredMenu row carrying the
            // bank status but keeps the optional label in its title; every other optional field
            // becomes an OptionalMenu row with no status.
            val listItem =
                if (document.isBankInfoField(it) && showBankInfoStatus) {
                    val bankStatus = document.bankInfoStatusType()
                    val title =
                        DateUtils.mapToStringRes(it, showOptionalLabel = true, driverType, document.region, resourceProvider)
                    RegistrationOptionModel(
                        driverType = driverType,
                        text = title,
                        viewType = RegistrationSection.RequiredMenu,
                        documentStatusType = bankStatus,
                        taxiCompany = document.taxi_company,
                        fieldName = it,
                        listener = ::forwardBankInfoClick
                    )
                } else {
                    val title =
                        DateUtils.mapToStringRes(it, showOptionalLabel = true, driverType, document.region, resourceProvider)
                    RegistrationOptionModel(
                        driverType = driverType,
                        text = title,
                        viewType = RegistrationSection.OptionalMenu,
                        taxiCompany = document.taxi_company,
                        fieldName = it,
                        listener = ::forwardOptionalFieldClick
                    )
                }
            listOption.add(listItem)
        }

        // The consent list is null, so nothing is appended, unless the region is Thailand and
        // canSubmitDocument holds, the same condition applyDocument uses for the consent layout.
        val consentItems = listOf(
            ConsentItem(
                text = resourceProvider.getString(R.string.first_consent),
                listener = ::setFirstConsent,
                checked = getUiState().value.checkedFirstConsentCheckBox
            ),
            ConsentItem(
                text = resourceProvider.getString(R.string.second_consent),
                listener = ::setSecondConsent,
                checked = getUiState().value.checkedSecondConsentCheckBox
            ),
            ConsentItem(
                text = resourceProvider.getString(R.string.third_consent),
                listener = ::setThirdConsent,
                checked = getUiState().value.checkedThirdConsentCheckBox
            )
        ).takeIf { document.region == RegionConfiguration.THAILAND && canSubmitDocument(document) }
        // Reassembles the rows in their original order, with the consent rows last; indices 0 and
        // 1 always exist because the header and status are added unconditionally, and with a
        // remark the tail starts at 3 to skip the remark row already added.
        return mutableListOf<DocumentItem>().apply {
            add(listOption[0])
            add(listOption[1])
            document.remark?.let { add(listOption[2]) }
            addAll(
                if (document.remark != null)
                    listOption.subList(3, listOption.size)
                else
                    listOption.subList(2, listOption.size)
            )
            consentItems?.let { addAll(it) }
        }
    }

    /**
     * This forwarder and the bank info, optional and item-click forwarders all pass the click
     * straight to documentItemClickListener; they differ only in which kind of row references
     * them.
     */
    private fun forwardRequiredFieldClick(fieldName: String, driverType: DriverType?, driverCity: String?) {
        documentItemClickListener?.invoke(fieldName, driverType, driverCity)
    }

    private fun forwardBankInfoClick(fieldName: String, driverType: DriverType?, driverCity: String?) {
        documentItemClickListener?.invoke(fieldName, driverType, driverCity)
    }

    private fun forwardOptionalFieldClick(fieldName: String, driverType: DriverType?, driverCity: String?) {
        documentItemClickListener?.invoke(fieldName, driverType, driverCity)
    }

    /**
     * Each consent setter changes only its own checkbox flag in UiState; the built rows are not
     * rebuilt here, and buildItems picks up the value on its next run.
     */
    private fun setFirstConsent(isChecked: Boolean) {
        uiStateFlow.update { it.copy(checkedFirstConsentCheckBox = isChecked) }
    }

    private fun setSecondConsent(isChecked: Boolean) {
        uiStateFlow.update { it.copy(checkedSecondConsentCheckBox = isChecked) }
    }

    private fun setThirdConsent(isChecked: Boolean) {
        uiStateFlow.update { it.copy(checkedThirdConsentCheckBox = isChecked) }
    }

    /**
     * Runs the final submit with the driver type taken from the completion check; a success whose
     * data is false is handled like the not_complete error.
     */
    private fun submitDocument(driverType: DriverType?) = launchOnLoading(viewModelScope) {
        val result = submitDocumentUseCase(SubmitDocumentUseCase.Param(driverType))
        when (result) {
            is ResourceSuccess -> {
                val isSuccessfullySubmitted = result.dataModel
                if (isSuccessfullySubmitted) {
                    uiEventFlow.emit(RegistrationDialog.NoDialog)
                } else {
                    showAlert("not_complete")
                }
            }
            is ResourceError -> {
                // Only the not_complete and already_pending codes raise an alert; a null error or
                // any other code produces no alert here.
                when (val error = result.errorModel?.error) {
                    "not_complete", "already_pending" -> {
                        showAlert(error)
                    }
                }
            }
            is ResourceLoading -> {
                // do nothing
            }
        }
    }

    /**
     * The submit button's visibility follows canSubmitDocument, and the consent layout also
     * requires Thailand; the built list is paired with false, while the incomplete-submit rebuild
     * pairs it with true.
     */
    private fun applyDocument(document: DriverDocumentModel) {
        val showConsentLayout = canSubmitDocument(document)
        uiStateFlow.update {
            it.copy(
                submitButtonVisibility = showConsentLayout,
                documentListWithScrollPosition = buildItems(document) to false,
                consentLayoutVisibility = document.region == RegionConfiguration.THAILAND &&
                    showConsentLayout
            )
        }
    }

    /**
     * Wraps the repository's region code, which may be null, in Optional.
     */
    fun getRegionCode() = Optional(driverRepository.region?.code)

    fun getUiEvent() = uiEventFlow.asSharedFlow()

    fun getUiState(): StateFlow<UiState> = uiStateFlow.asStateFlow()

    /**
     * Passes fetchServerData to the use case as shouldFetch; any result other than success leaves
     * the current state unchanged.
     */
    fun getDriverDocument(fetchServerData: Boolean = false) {
        viewModelScope.launch {
            val result = getDocumentUseCase(
                GetDriverDocumentUseCase.Param(shouldFetch = fetchServerData)
            )

            if (result is ResourceSuccess) {
                applyDocument(result.dataModel)
            }
        }
    }

    /**
     * Checks completeness before submitting; a non-success result does nothing, and the dialogs
     * reach the screen only through uiEventFlow.
     */
    fun onSubmitButtonClicked() {
        launchOnLoading(viewModelScope) {
            val result = checkDocumentCompletedUseCase(Unit)
            if (result is ResourceSuccess) {
                if(result.dataModel.completed) {
                    uiEventFlow.emit(
                        RegistrationDialog.ShowSubmitDialog(
                            title = resourceProvider.getString(R.string.submit_message),
                            cancel = resourceProvider.getString(R.string.submit_no),
                            submit = resourceProvider.getString(R.string.submit_yes),
                            positiveListener = { submitDocument(result.dataModel.document.driverType) }
                        )
                    )
                } else {
                    // This must be set before buildItems below runs, so Idle required rows come
                    // back as NotRegistered; nothing in this class resets it, so later rebuilds
                    // keep that display.
                    submitAttempted = true
                    uiEventFlow.emit(
                        RegistrationDialog.ShowNotCompletedDialog(
                            title = resourceProvider.getString(R.string.documents_not_completed),
                            desc = resourceProvider.getString(R.string.documents_not_completed_message),
                            confirm = resourceProvider.getString(R.string.okay)
                        )
                    )
                    // Only the list changes here, paired with true, while button and consent
                    // visibility keep their earlier values.
                    uiStateFlow.update { it.copy(
                        documentListWithScrollPosition = buildItems(result.dataModel.document) to true
                    ) }
                }
            }
        }
    }
}
