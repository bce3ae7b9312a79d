package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.registrationApplication.DescriptionType
import jm.ContactRequests.ContactRequest
import jm.GetDocumentGuideUseCase.DocumentGuideRequest
import jm.GetDocumentGuideUseCase.DocumentGuideResponse
import app.driver.api.Resource
import vo.ContactDetails
import vo.InsuranceDataModel
import app.registration.content.toDocumentGuideType

suspend fun RegistrationTHBikeModelViewModel.getDescriptionUiType(
  driverDocumentModel: DriverDocumentModel,
  viewModel: RegistrationTHBikeModelViewModel,
  contactDetails: ContactDetails
) {
  val drivingDocument = driverDocumentModel.toDescType(viewModel.getDocumentField())
  val statusType =
    driverDocumentModel.getDocumentStatusType(viewModel.getDocumentField().value)

  // This when is used as a value and has no else branch, so a new DescriptionType value will not
  // compile until it gets a branch here.
  val descriptionUiType = when (drivingDocument) {
    DescriptionType.None -> {
      BikeRegistrationState.None
    }
    DescriptionType.TabHere -> {
      BikeRegistrationState.TabHere
    }
    DescriptionType.Contact -> {
      val contactModel = viewModel.contactUseCase(
        ContactRequest(contactDetails.toDocumentGuideType())
      )
      // Only a Success carrying an InsuranceDataModel yields Contact. A failed call or any other
      // data type gives null, which is emitted as None below.
      when (contactModel) {
        is Resource.Success -> {
          (contactModel.dataModel as? InsuranceDataModel)?.let { dataModel ->
            BikeRegistrationState.Contact(dataModel)
          }

        }
        else -> null
      }
    }
    DescriptionType.Guide -> {
      val documentGuideModel =
        viewModel.documentGuideUseCase(DocumentGuideRequest(viewModel.getDocumentField()))
      when (documentGuideModel) {
        is Resource.Success -> {
          (documentGuideModel.dataModel as? DocumentGuideResponse)?.let { dataModel ->
            with(dataModel) {
              // Sample images are used only for the CarModel variant. Any other variant leaves
              // both resources null, but the description is still shown.
              val extraImage =when(documentSampleImages){
                is DocumentSampleImage.CarModel -> documentSampleImages as DocumentSampleImage.CarModel
                else -> null
              }
              BikeRegistrationState.Description(
                BikeDescription(
                  statusType = statusType,
                  desc = documentDescriptions,
                  pictureRes = extraImage?.motorbikePictureSample,
                  bookRes = extraImage?.motorbikeRegistrationBookSample,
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
    viewModel.descriptionUiType.emit(BikeRegistrationState.None)
  }
}
