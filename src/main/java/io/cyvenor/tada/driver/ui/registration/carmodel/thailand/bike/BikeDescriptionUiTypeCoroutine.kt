/*
 * Picks the document-guide action for the bike model screen and emits it on descriptionUiType. The
 * document model's notice type chooses the branch. None and TabHere map directly to an action.
 * Contact and Guide call a use case and fall back to BackAction when that call yields no success
 * data.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import app.driver.api.Resource
import app.registration.content.ContactDescription
import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDriverApplicationContactUseCase
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice

/**
 * Must run in a coroutine; nothing is returned, and the chosen action reaches observers only
 * through the emit at the end.
 */
internal suspend fun CarModelViewModel.getDescriptionUiType(
    driverDocumentModel: DriverDocumentModel,
    processor: DocumentGuideProcessor
) {
    val type = driverDocumentModel.toDescType(this.documentField)
    // Computed for every notice type, but only the Guide branch uses it.
    val documentStatusType = driverDocumentModel.getDocumentStatusType(this.documentField.value)
    // A when used as an expression must cover every ApplicationNotice case; a null from the
    // Contact or Guide branch is replaced by BackAction through the elvis after the block.
    val effect: DocumentGuideAction = when (type) {
        ApplicationNotice.None -> DocumentGuideAction.BackAction
        ApplicationNotice.TabHere -> DocumentGuideAction.ConfirmAction
        // Yields null when the result is not a ResourceSuccess or its dataModel is null. The guide
        // type comes from the processor argument.
        ApplicationNotice.Contact ->
            (this.driverApplicationContactUseCase(
                parameters = GetDriverApplicationContactUseCase.Param(
                    guideType = processor.toDocumentGuideType()
                )
            ) as? Resource.ResourceSuccess<ContactDescription>)?.dataModel?.let {
                DocumentGuideAction.Contact(it)
            }
        ApplicationNotice.Guide ->
            (this.documentGuideUseCase(
                parameters = GetDocumentGuideUseCase.DocumentGuideParam(documentType = this.documentField.value)
            ) as? Resource.ResourceSuccess<GetDocumentGuideUseCase.DocumentGuideResult>)?.dataModel?.let {
                // If the sample images are another subtype, both images become null but a Guide
                // action is still emitted, with documentDescriptions as the upload text.
                val documentSampleImages = it.documentSampleImages as? DocumentSampleImage.CarModel
                DocumentGuideAction.Guide(
                    guide = DocumentGuide(
                        statusType = documentStatusType,
                        uploadDescription = it.documentDescriptions,
                        carPictureSampleImage = documentSampleImages?.motorbikePictureSample,
                        vehicleRegisterSampleImage = documentSampleImages?.motorbikeRegistrationBookSample
                    )
                )
            }
    } ?: DocumentGuideAction.BackAction
    this.descriptionUiType.emit(effect)
}
