/*
 * Loads a taxi driver identity plate document and its guide description, then builds the
 * registration screen's UI state from them. For an update, both are fetched concurrently. For a
 * registration, one use case call returns them together. Once both are present, the document's
 * status type sets the description, the upload button and whether the dates can be edited. The
 * result is merged into uiStateFlow.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import app.driver.api.Resource
import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType
import app.bank.display.calendarType
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import io.cyvenor.tada.driver.ui.registration.TitleType
import io.cyvenor.tada.driver.ui.registration.carmodel.DocumentDescriptionState
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import app.ui.FileUrlInfo
import driver.usecase.GetDocumentInfoUseCase

private suspend fun CoroutineScope.getDocumentInfo(
    viewModel: RegistrationTdipViewModel,
    documentActionType: DocumentActionType,
    isChangeCarModel: Boolean,
    descriptionProcessor: DocumentGuideProcessor
) {
    // Both vals are assigned in every branch that does not return, so they can stay immutable.
    val document: DriverDocumentModel?
    val description: DocumentDescriptionState?
    when (documentActionType) {
        is DocumentActionType.Update -> {
            // Both loads start before either is awaited, so they run concurrently in the caller's
            // scope.
            val d1 = async { loadDocumentAsync(viewModel, documentActionType) }
            val d2 = async { loadDescription(viewModel, isChangeCarModel, descriptionProcessor) }
            document = d1.await()
            description = d2.await()
        }
        DocumentActionType.Register -> {//register
            val param = GetDocumentInfoUseCase.Parameters(
                true,
                fileUrlOption = isChangeCarModel,
                documentField = viewModel.documentField,
                documentGuideType = descriptionProcessor.toDocumentGuideType()
            )
            // Any result other than success leaves the view model untouched.
            when (val result = viewModel.getDocumentInfoUseCase(param)) {
                is Resource.ResourceSuccess -> {
                    // A missing data model or document returns early with no state change.
                    val dataModel = result.dataModel ?: return
                    document = dataModel.document ?: return

                    description =
                        dataModel.description
                }
                else -> return
            }
        }
    }

    // The update path may yield nulls, and this guard stops the UI from being built without both
    // parts.
    if (document == null || description == null) return

    // This status feeds buildState, the upload button and the editability flag below.
    val documentStatusType = document.getDocumentStatusType(viewModel.documentField.value)

    val driverDocumentState = viewModel.buildState(documentStatusType, description)

    val imageUploadButtonUiState = ImageUploadButtonUiState(
        value = document.taxiDriverIdentityPlateFront,
        label = viewModel.resources.getString(
            R.string.register_document_image_describe,
            viewModel.resources.getString(R.string.driver_vehicle_register_title)
        ),
        documentStatusType = documentStatusType
    )

    // One flag controls the expiry field and both date pickers.
    val isContentEditable = isContentEditable(documentStatusType)

    // The raw document is stored before the UI state is updated.
    viewModel.driverDocumentState.value = document

    // update copies the current state, so fields not set here keep their values.
    viewModel.uiStateFlow.update {
        it.copy(
            expireEditEnabled = isContentEditable,
            tdipFrontImageFileUrlInfo = FileUrlInfo(
                null,
                document.taxiDriverIdentityPlateFront
            ),
            descriptionState = driverDocumentState,
            imageUploadButtonUiState = imageUploadButtonUiState,
            numberOfPlateValue = document.taxiDriverIdentityPlateNumber ?: "",
            dateOfIssueDatePickerUiState = DatePickerUiState(
                titleType = TitleType.DateOfIssue,
                editEnabled = isContentEditable,
                calendarType = document.region.calendarType(),
                value = document.taxiDriverIdentityPlateIssuanceDate ?: "",
                maxDateEnabled = true
            ) {
                // Each picker's callback sends the chosen date back to the view model. Only the
                // issue-date picker sets maxDateEnabled.
                viewModel.setDateOfIssue(it)
            },
            dateOfExpiryDatePickerUiState = DatePickerUiState(
                titleType = TitleType.DateOfExpiry,
                editEnabled = isContentEditable,
                calendarType = document.region.calendarType(),
                value = document.taxiDriverIdentityPlateIssuanceExpireDate ?: "",
                maxDateEnabled = false
            ) { formatDate ->
                viewModel.setDateOfExpiry(formatDate)
            },
            primaryButtonText = viewModel.resources.getString(
                documentActionType?.buttonTextRes ?: R.string.button_next
            ),
        )
    }
}
