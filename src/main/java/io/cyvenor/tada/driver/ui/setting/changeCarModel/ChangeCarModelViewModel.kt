/*
 * Drives the car model change screen through flows. getRequestDocument fetches the VEHICLE_CHANGE
 * change application, publishes its region and document, and then emits the raw result. The screen
 * reports each row's status through updateDocumentStatusTypes, and onSubmitButtonClicked checks
 * those statuses to choose between a confirm dialog and a reset followed by a not-completed
 * dialog. The confirm dialog's listener runs submitDocument. The event flows are shared flows
 * without replay, so anything emitted while the screen is not collecting is lost.
 */
package io.cyvenor.tada.driver.ui.setting.changeCarModel

import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models2.BaseViewModel
import driver.usecase.GetChangeApplicationTypeDocumentUseCase
import driver.usecase.SubmitChangeRequestsUseCase
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.ChangeApplicationType
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Loads the driver's VEHICLE_CHANGE change request for the car model change screen and submits it
 * once every field row is registered.
 */
class ChangeCarModelViewModel(
    driverRepository: DriverRepositoryImpl,
    private val resourceProvider: AppResources,
    private val getChangeApplicationTypeDocumentUseCase: GetChangeApplicationTypeDocumentUseCase,
    private val uploadDriverDocumentUseCase2: SubmitChangeRequestsUseCase
) : BaseViewModel() {

    /**
     * Starts from the repository's region, or Singapore's code when none is set, and is replaced
     * by the document's region once a fetch succeeds with a region.
     */
    private val regionCodeFlow = MutableStateFlow(driverRepository.region?.code ?: RegionConfiguration.SINGAPORE.code)
    val regionCode: StateFlow<String> = regionCodeFlow.asStateFlow()

    /**
     * Null until the first successful fetch. document hides that null so collectors only receive
     * loaded documents, and onSubmitButtonClicked returns at once while it is null.
     */
    private val documentFlow = MutableStateFlow<DriverDocumentModel?>(null)
    val document: Flow<DriverDocumentModel> = documentFlow.filterNotNull()

    /**
     * Carries ResourceLoading followed by the outcome of each fetch, failures included.
     */
    private val getRequestDocumentResponseFlow = MutableSharedFlow<Resource<DriverDocumentModel>>()
    val getRequestDocumentResponse: SharedFlow<Resource<DriverDocumentModel>> = getRequestDocumentResponseFlow.asSharedFlow()

    private val submitRequestDocumentResponseFlow = MutableSharedFlow<DriverDocumentModel>()
    val submitRequestDocumentResponse: SharedFlow<DriverDocumentModel> = submitRequestDocumentResponseFlow.asSharedFlow()

    private val uiEventFlow = MutableSharedFlow<UiEvent>()
    val uiEvent: SharedFlow<UiEvent> = uiEventFlow.asSharedFlow()

    /**
     * Set once a submit was refused, so idle rows are shown as not registered from then on.
     */
    var validated = false
        private set

    /**
     * Empty until the screen reports statuses. An empty list has no Idle or NotRegistered entry,
     * so a submit made before any report counts as completed.
     */
    private var documentStatusTypes: List<DocumentStatus2> = listOf()

    fun getRequestDocument() {
        launchOnLoading(viewModelScope) {
            getRequestDocumentResponseFlow.emit(Resource.ResourceLoading)
            val result = getChangeApplicationTypeDocumentUseCase(
                GetChangeApplicationTypeDocumentUseCase.Param(
                    changeApplicationType = ChangeApplicationType.VEHICLE_CHANGE
                )
            )
            // Region and document are set before the result is emitted, so a collector reacting to
            // success already sees the new values.
            if (result is Resource.ResourceSuccess) {
                result.dataModel.region?.let { regionCodeFlow.value = it.code }
                documentFlow.value = result.dataModel
            }
            getRequestDocumentResponseFlow.emit(result)
        }
    }

    /**
     * The statuses of the rows the screen shows, in row order.
     */
    fun updateDocumentStatusTypes(statusTypes: List<DocumentStatus2>) {
        documentStatusTypes = statusTypes
    }

    fun onSubmitButtonClicked() {
        val document = documentFlow.value ?: return
        launchOnLoading(viewModelScope) {
            // Completed means no entry is Idle or NotRegistered. For example, a list holding a
            // single Idle entry among others takes the not-completed path.
            val completed = documentStatusTypes.none {
                it is DocumentStatus2.Idle || it is DocumentStatus2.NotRegistered
            }
            if (completed) {
                uiEventFlow.emit(
                    UiEvent.ShowSubmitDialog(
                        title = resourceProvider.getString(R.string.submit_message),
                        cancel = resourceProvider.getString(R.string.submit_no),
                        submit = resourceProvider.getString(R.string.submit_yes),
                        positiveListener = { submitDocument(document) }
                    )
                )
            } else {
                // Set before the reset, so the rebuilt rows already show idle fields as not registered.
                validated = true
                // The reset is emitted before the dialog, so the rows are rebuilt with validated
                // already true while the dialog is shown.
                uiEventFlow.emit(UiEvent.ResetDocumentAdapter(document))
                uiEventFlow.emit(
                    UiEvent.ShowNotCompletedDialog(
                        title = resourceProvider.getString(R.string.documents_not_completed),
                        desc = resourceProvider.getString(R.string.documents_not_completed_message),
                        confirm = resourceProvider.getString(R.string.okay)
                    )
                )
            }
        }
    }

    /**
     * Submits the stored application with submitWithSave, an empty upload param and no files, and
     * a missing application id is sent as an empty string. Only success emits the returned
     * document; a failure emits nothing on any flow here.
     */
    private fun submitDocument(document: DriverDocumentModel) = launchOnLoading(viewModelScope) {
        val result = uploadDriverDocumentUseCase2(
            SubmitChangeRequestsUseCase.Param(
                applicationUuid = document.applicationId.orEmpty(),
                submitWithSave = true,
                uploadDriverDocumentParam = UploadDriverDocumentParam(),
                fileParts = null
            )
        )
        if (result is Resource.ResourceSuccess) {
            submitRequestDocumentResponseFlow.emit(result.dataModel)
        }
    }
}
