/*
 * Decides which effect the car registration screen should show for the current document, then
 * emits it to the view model's descriptionUiType flow. The ApplicationNotice derived from
 * documentField selects the branch. None and TabHere map directly to Back and Close, while Guide
 * and Contact each suspend on a use case first. A failed call or an unexpected data type yields
 * null, which is replaced by Back, so one effect is emitted for each call that completes.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.response.AdditionalDescription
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
  val drivingDocument = driverDocumentModel.toDescType(viewModel.documentField)
  // The status type is computed up front for every branch, but only the Guide branch puts it into
  // the emitted DocumentGuide.
  val statusType =
    driverDocumentModel.getDocumentStatusType(viewModel.documentField.value)

  val descriptionUiType = when (drivingDocument) {
    ApplicationNotice.None -> {
      CarSearchEffect.Back
    }
    ApplicationNotice.TabHere -> {
      CarSearchEffect.Close
    }
    ApplicationNotice.Guide -> {
      val documentGuideModel =
        viewModel.documentGuideUseCase(DocumentGuideParam(viewModel.documentField.value))
      when (documentGuideModel) {
        is Resource.Success<*> -> {
          (documentGuideModel.dataModel as? DocumentGuideResult)?.let { dataModel ->
            with(dataModel) {
              // Unlike the bike flow, the upload description here comes from the carPhoto text of
              // AdditionalDescription.CarModel, not from documentDescriptions. Any other variant
              // sets it to null.
              val carExtraImage = when (additionalDescriptions) {
                is AdditionalDescription.CarModel -> (additionalDescriptions as AdditionalDescription.CarModel)
                else -> null
              }
              // For a sample variant other than CarModel, both image fields become null. For
              // example, a Success whose two fields match neither CarModel variant still emits a
              // Guide that carries only statusType.
              val extraImage = when (documentSampleImages) {
                is DocumentSampleImage.CarModel -> documentSampleImages as DocumentSampleImage.CarModel
                else -> null
              }
              CarSearchEffect.Guide(
                DocumentGuide(
                  statusType = statusType,
                  uploadDescription = carExtraImage?.carPhoto,
                  carPictureSampleImage = extraImage?.carPhoto,
                  vehicleRegisterSampleImage = extraImage?.vehicleRegister,
                )
              )
            }
          }
        }
        else -> null
      }
    }
    ApplicationNotice.Contact -> {
      val contactModel = viewModel.driverApplicationContactUseCase(
        GetDriverApplicationContactUseCase.Param(contactDetails.toDocumentGuideType())
      )
      when (contactModel) {
        is Resource.Success<*> -> {
          (contactModel.dataModel as? ContactDescription)?.let { dataModel ->
            CarSearchEffect.Contact(dataModel)
          }

        }
        else -> null
      }
    }
  }

  // Falls back to None when no data could be loaded
  descriptionUiType?.let { viewModel.descriptionUiType.emit(it) } ?: kotlin.run {
    viewModel.descriptionUiType.emit(CarSearchEffect.Back)
  }
}
