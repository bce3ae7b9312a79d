package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.response.AdditionalDescription
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.registrationApplication.DescriptionType
import jm.ContactRequests.ContactRequest
import jm.GetDocumentGuideUseCase.DocumentGuideRequest
import jm.GetDocumentGuideUseCase.DocumentGuideResponse
import app.driver.api.Resource
import vo.ContactDetails
import vo.InsuranceDataModel
import app.registration.content.toDocumentGuideType

suspend fun RegistrationTHCarModelViewModel.getDescriptionUiType(
  driverDocumentModel: DriverDocumentModel,
  viewModel: RegistrationTHCarModelViewModel,
  contactDetails: ContactDetails
) {
  val drivingDocument = driverDocumentModel.toDescType(viewModel.getDocumentField())
  // statusType is read before any request, so it does not depend on the request's outcome.
  val statusType =
    driverDocumentModel.getDocumentStatusType(viewModel.getDocumentField().value)

  // This when is used as a value and has no else branch, so every DescriptionType needs its own
  // branch to compile.
  val descriptionUiType = when (drivingDocument) {
    DescriptionType.None -> {
      CarRegistrationState.None
    }
    DescriptionType.TabHere -> {
      CarRegistrationState.TabHere
    }
    DescriptionType.Guide -> {
      val documentGuideModel =
        viewModel.documentGuideUseCase(DocumentGuideRequest(viewModel.getDocumentField()))
      when (documentGuideModel) {
        is Resource.Success -> {
          (documentGuideModel.dataModel as? DocumentGuideResponse)?.let { dataModel ->
            with(dataModel) {
              // Here desc comes from the carPhoto of additionalDescriptions, not from
              // documentDescriptions. It is null unless that value is the CarModel variant.
              val carExtraImage = when (additionalDescriptions) {
                is AdditionalDescription.CarModel -> (additionalDescriptions as AdditionalDescription.CarModel)
                else -> null
              }
              // Sample images other than the CarModel variant leave both picture resources null,
              // but the Description state is still emitted.
              val extraImage = when (documentSampleImages) {
                is DocumentSampleImage.CarModel -> documentSampleImages as DocumentSampleImage.CarModel
                else -> null
              }
              CarRegistrationState.Description(
                CarDescription(
                  statusType = statusType,
                  desc = carExtraImage?.carPhoto,
                  carPictureRes = extraImage?.carPhoto,
                  vehicleRegisterRes = extraImage?.vehicleRegister,
                )
              )
            }
          }
        }
        else -> null
      }
    }
    DescriptionType.Contact -> {
      val contactModel = viewModel.contactUseCase(
        ContactRequest(contactDetails.toDocumentGuideType())
      )
      // Any result other than Success, or data that is not an InsuranceDataModel, becomes null and
      // is emitted as None.
      when (contactModel) {
        is Resource.Success -> {
          (contactModel.dataModel as? InsuranceDataModel)?.let { dataModel ->
            CarRegistrationState.Contact(dataModel)
          }

        }
        else -> null
      }
    }
  }

  // Falls back to None when no data could be loaded
  descriptionUiType?.let { viewModel.descriptionUiType.emit(it) } ?: kotlin.run {
    viewModel.descriptionUiType.emit(CarRegistrationState.None)
  }
}
