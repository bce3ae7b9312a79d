/*
 * Chooses the search effect for the car model screen from the document's notice type and emits it
 * on descriptionUiType. None and TabHere map directly to Back and Close. Contact and Guide first
 * call a use case. When that call gives no success data, the elvis after the when replaces the
 * missing effect with Back.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import app.driver.api.Resource
import app.registration.content.ContactDescription
import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDriverApplicationContactUseCase
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.response.AdditionalDescription
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice

/**
 * Must run in a coroutine; the caller gets no return value and sees the result only as an emission
 * on descriptionUiType.
 */
internal suspend fun CarModelViewModel.getDescriptionUiType(
        driverDocumentModel: DriverDocumentModel,
        processor: DocumentGuideProcessor
) {
    val type = driverDocumentModel.toDescType(this.documentField)
    // The status is derived for every type but only consumed when the Guide branch builds its
    // DocumentGuide.
    val documentStatusType = driverDocumentModel.getDocumentStatusType(this.documentField.value)
    // Because this when is an expression, it must cover every ApplicationNotice case; either
    // network branch may produce null, which becomes Back.
    val effect: CarSearchEffect = when (type) {
        ApplicationNotice.None -> CarSearchEffect.Back
        ApplicationNotice.TabHere -> CarSearchEffect.Close
        // Yields null when the contact result is not a ResourceSuccess or carries no dataModel.
        // The processor argument supplies the guide type.
        ApplicationNotice.Contact ->
            (this.driverApplicationContactUseCase(
                    parameters = GetDriverApplicationContactUseCase.Param(
                            guideType = processor.toDocumentGuideType()
                    )
            ) as? Resource.ResourceSuccess<ContactDescription>)?.dataModel?.let {
                CarSearchEffect.Contact(it)
            }
        ApplicationNotice.Guide ->
            (this.documentGuideUseCase(
                    parameters = GetDocumentGuideUseCase.DocumentGuideParam(documentType = this.documentField.value)
            ) as? Resource.ResourceSuccess<GetDocumentGuideUseCase.DocumentGuideResult>)?.dataModel?.let {
                // Both casts are independent: if either object is another subtype, only its fields
                // become null. The Guide effect is still emitted, for example with a description
                // but no sample images.
                val additionalDescriptions = it.additionalDescriptions as? AdditionalDescription.CarModel
                val documentSampleImages = it.documentSampleImages as? DocumentSampleImage.CarModel
                CarSearchEffect.Guide(
                        guide = DocumentGuide(
                                statusType = documentStatusType,
                                uploadDescription = additionalDescriptions?.carPhoto,
                                carPictureSampleImage = documentSampleImages?.carPhoto,
                                vehicleRegisterSampleImage = documentSampleImages?.vehicleRegister
                        )
                )
            }
    } ?: CarSearchEffect.Back
    this.descriptionUiType.emit(effect)
}
