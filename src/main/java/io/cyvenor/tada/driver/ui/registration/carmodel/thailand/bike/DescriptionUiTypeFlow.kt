/*
 * Decides which document-guide action the bike registration screen should show, then emits it to
 * the view model's descriptionUiType flow. The document model maps the current documentField to an
 * ApplicationNotice. None and TabHere map straight to an action, while Contact and Guide first
 * call a use case. A failed or mistyped result becomes null and is replaced by BackAction, so one
 * action is emitted for each call that completes.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice
import driver.usecase.GetDriverApplicationContactUseCase
import driver.usecase.GetDocumentGuideUseCase.DocumentGuideParam
import driver.usecase.GetDocumentGuideUseCase.DocumentGuideResult
import app.driver.api.Resource
import app.registration.content.DocumentGuideProcessor
import app.registration.content.ContactDescription
import app.registration.content.toDocumentGuideType

suspend fun CarModelViewModel.getDescriptionUiType(
  driverDocumentModel: DriverDocumentModel,
  viewModel: CarModelViewModel,
  contactDetails: DocumentGuideProcessor
) {
  // Both lookups read viewModel.documentField rather than the receiver. toDescType takes the field
  // itself, while getDocumentStatusType takes its current value.
  val drivingDocument = driverDocumentModel.toDescType(viewModel.documentField)
  val statusType =
    driverDocumentModel.getDocumentStatusType(viewModel.documentField.value)

  val descriptionUiType = when (drivingDocument) {
    ApplicationNotice.None -> {
      DocumentGuideAction.BackAction
    }
    ApplicationNotice.TabHere -> {
      DocumentGuideAction.ConfirmAction
    }
    ApplicationNotice.Contact -> {
      // Suspends on the contact use case, keyed by the guide type derived from contactDetails.
      // Only a Success whose dataModel is a ContactDescription yields an action; anything else
      // falls through to the fallback below.
      val contactModel = viewModel.driverApplicationContactUseCase(
        GetDriverApplicationContactUseCase.Param(contactDetails.toDocumentGuideType())
      )
      when (contactModel) {
        is Resource.Success<*> -> {
          (contactModel.dataModel as? ContactDescription)?.let { dataModel ->
            DocumentGuideAction.Contact(dataModel)
          }

        }
        else -> null
      }
    }
    ApplicationNotice.Guide -> {
      val documentGuideModel =
        viewModel.documentGuideUseCase(DocumentGuideParam(viewModel.documentField.value))
      when (documentGuideModel) {
        is Resource.Success<*> -> {
          (documentGuideModel.dataModel as? DocumentGuideResult)?.let { dataModel ->
            with(dataModel) {
              // Sample images are used only when they are the CarModel variant. Any other variant
              // leaves both sample image fields null, but the guide is still emitted with its
              // status and documentDescriptions.
              val extraImage =when(documentSampleImages){
                is DocumentSampleImage.CarModel -> documentSampleImages as DocumentSampleImage.CarModel
                else -> null
              }
              DocumentGuideAction.Guide(
                DocumentGuide(
                  statusType = statusType,
                  uploadDescription = documentDescriptions,
                  carPictureSampleImage = extraImage?.motorbikePictureSample,
                  vehicleRegisterSampleImage = extraImage?.motorbikeRegistrationBookSample,
                )
              )
            }
          }
        }
        else -> null
      }
    }
  }

  // Falls back to None when no data could be loaded
  descriptionUiType?.let { viewModel.descriptionUiType.emit(it) } ?: kotlin.run {
    viewModel.descriptionUiType.emit(DocumentGuideAction.BackAction)
  }
}
