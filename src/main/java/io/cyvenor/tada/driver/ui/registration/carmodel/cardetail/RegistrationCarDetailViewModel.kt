/*
 * Keeps the car details form as one state flow per field. getDocumentInfo fills these flows from
 * the loaded document, and the setters change them as the driver edits. isSaveEnabled combines
 * them into a single flag. uploadDocument reads the flows' current values, together with the
 * applicationUuid kept by the last successful load, so a load should succeed before an upload. The
 * guide and the contact go to two separate flows of the same state type, and load and upload
 * failures both end up in errorMsg.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models2.BaseViewModel
import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType
import app.util2.isNotNullNorBlank
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDriverApplicationContactUseCase
import driver.usecase.GetDriverDocumentUseCase2
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.registration.carmodel.UploadCarModelDocumentParam
import io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car.DocumentGuide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The car details form (maker, model, plate, colour, seats, year and a car photo): loads the
 * driver's car-model document with its guide and contact line, keeps what the driver enters, and
 * uploads it, as a change request when the screen was opened to change the car model.
 */
class RegistrationCarDetailViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val getDriverDocumentUseCase: GetDriverDocumentUseCase2,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val getContactUseCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
) : BaseViewModel() {

    /**
     * The raw value of the car-model field; it is passed to isEditable, to getDocumentStatusType
     * and to the guide request, so all three look at the same field.
     */
    private val documentField = DocumentField.CarModel.value
    /**
     * Stays empty until a load succeeds, and uploadDocument sends whatever it holds at that
     * moment.
     */
    private var applicationUuid: String = ""

    /**
     * Starts with the repository's region code, which may be null. A loaded document replaces it
     * only when the document has a region of its own.
     */
    val regionCode = MutableStateFlow(driverRepository.region?.code)

    private val documentFlow = MutableStateFlow<DriverDocumentModel?>(null)
    val document: StateFlow<DriverDocumentModel?> = documentFlow.asStateFlow()

    private val uiStateFlow = MutableStateFlow<RegistrationCarDetailState>(RegistrationCarDetailState.None)
    /** The guide of the loaded document. */
    val uiState: StateFlow<RegistrationCarDetailState> = uiStateFlow.asStateFlow()

    private val contactStateFlow = MutableStateFlow<RegistrationCarDetailState>(RegistrationCarDetailState.None)
    /** The contact line for the document's region. */
    val state: StateFlow<RegistrationCarDetailState> = contactStateFlow.asStateFlow()

    /**
     * Written only by getDocumentInfo; the setters below never touch it, so it keeps the loaded
     * values while the driver edits.
     */
    private val carDetailsFlow = MutableStateFlow<CarDetails?>(null)
    /** The loaded year, colour and seats, for the spinners; set once per load. */
    val carDetails: StateFlow<CarDetails?> = carDetailsFlow.asStateFlow()

    private val carMakerFlow = MutableStateFlow("")
    val carMaker: StateFlow<String> = carMakerFlow.asStateFlow()

    private val carModelFlow = MutableStateFlow("")
    val carModel: StateFlow<String> = carModelFlow.asStateFlow()

    private val plateNumFlow = MutableStateFlow("")
    val plateNum: StateFlow<String> = plateNumFlow.asStateFlow()

    /**
     * These four have no public flow; only isSaveEnabled and uploadDocument read them.
     */
    private val carColorFlow = MutableStateFlow("")
    private val numberOfSeatsFlow = MutableStateFlow<Int?>(null)
    private val carYearFlow = MutableStateFlow<Int?>(null)
    private val hasFileFlow = MutableStateFlow(false)

    /**
     * Starts as true, so the form counts as editable until a loaded document says otherwise.
     * isEditable reads the current value without collecting.
     */
    private val editModeFlow = MutableStateFlow(true)
    val editMode: StateFlow<Boolean> = editModeFlow.asStateFlow()
    val isEditable: Boolean get() = editModeFlow.value

    /**
     * Null means no error. It is set from a Resource.Error's message and cleared when each upload
     * starts.
     */
    private val errorMsgFlow = MutableStateFlow<String?>(null)
    val errorMsg: StateFlow<String?> = errorMsgFlow.asStateFlow()

    /**
     * Only ever set to true here; nothing in this class sets it back to false.
     */
    private val uploadSuccessFlow = MutableStateFlow(false)
    val uploadSuccess: StateFlow<Boolean> = uploadSuccessFlow.asStateFlow()

    /** The screen opened after this one; the car details are the last step, so none is set. */
    val nextIntent: StateFlow<Intent?> = MutableStateFlow<Intent?>(null).asStateFlow()

    /** Every field filled, seats and year picked (a negative value is the placeholder) and a photo. */
    val isSaveEnabled: Flow<Boolean> = combine(
        combine(carMakerFlow, carModelFlow, plateNumFlow, carColorFlow) { maker, model, plate, colour ->
            maker.isNotNullNorBlank() && model.isNotNullNorBlank() && plate.isNotNullNorBlank() && colour.isNotNullNorBlank()
        },
        numberOfSeatsFlow, carYearFlow, hasFileFlow, editModeFlow,
    ) { fields, seats, year, hasFile, editable ->
        editable && fields && seats != null && seats >= 0 && year != null && year >= 0 && hasFile
    }.distinctUntilChanged()

    /** Loads the document, then the field's guide and the contact line the processor's region shows. */
    fun getDocumentInfo(isChangeCarModel: Boolean, documentGuideProcessor: DocumentGuideProcessor) {
        // The load runs in viewModelScope through the base class's launchOnLoading.
        launchOnLoading(viewModelScope) {
            val resource = getDriverDocumentUseCase(GetDriverDocumentUseCase2.Param(true, isChangeCarModel))
            // Any non-success result stops the load before a field is touched. A result that is
            // not a Resource.Error also writes null, which clears an earlier message.
            if (resource !is Resource.ResourceSuccess) {
                errorMsgFlow.value = (resource as? Resource.Error)?.errorModel?.message
                return@launchOnLoading
            }
            val document = resource.dataModel
            applicationUuid = document.applicationId.orEmpty()
            // A document without a region keeps the region code already held.
            regionCode.value = document.region?.code ?: regionCode.value
            editModeFlow.value = document.isEditable(documentField)
            carMakerFlow.value = document.car_maker.orEmpty()
            carModelFlow.value = document.car_model.orEmpty()
            plateNumFlow.value = document.car_plate.orEmpty()
            carColorFlow.value = document.car_color.orEmpty()
            numberOfSeatsFlow.value = document.numberOfSeats
            carYearFlow.value = document.car_year
            // A photo already stored on the document counts as a file, so Save can be enabled
            // without picking a new one.
            hasFileFlow.value = document.car_photo != null
            carDetailsFlow.value = CarDetails(document.car_year, document.car_color.orEmpty(), document.numberOfSeats)
            // The document is published after every field flow has been filled.
            documentFlow.value = document

            // A failed guide request is not treated as an error. The guide is then null, and the
            // state still carries the document's photo and status but no descriptions. The sample
            // image is used only when the sample images are of the CarModel kind.
            val guide = (getDocumentGuideUseCase(
                GetDocumentGuideUseCase.DocumentGuideParam(documentType = documentField, region = document.region)
            ) as? Resource.ResourceSuccess)?.dataModel
            uiStateFlow.value = RegistrationCarDetailState.GuideState(
                DocumentGuide(
                    descriptionList = guide?.documentDescriptions,
                    carPhoto = document.car_photo,
                    sampleImage = (guide?.documentSampleImages as? DocumentSampleImage.CarModel)?.carPhoto,
                    statusType = document.getDocumentStatusType(documentField)
                )
            )
            // The contact type comes from the processor, not from the document. A failed request
            // leaves the contact state as it was (None on the first load).
            val contact = getContactUseCase(
                GetDriverApplicationContactUseCase.Param(documentGuideProcessor.toDocumentGuideType())
            )
            // Only a successful result replaces the contact line.
            if (contact is Resource.ResourceSuccess) {
                contactStateFlow.value = RegistrationCarDetailState.ContactState(contact.dataModel)
            }
        }
    }

    /**
     * The setters write straight into their flows and never check editMode; isSaveEnabled applies
     * that check.
     */
    fun setCarMaker(maker: String) {
        carMakerFlow.value = maker
    }

    fun setCarModel(model: String) {
        carModelFlow.value = model
    }

    fun setPlateNum(plateNum: String) {
        plateNumFlow.value = plateNum
    }

    fun setCarColor(color: String) {
        carColorFlow.value = color
    }

    /**
     * A negative value, such as a placeholder position, is kept as it is but makes isSaveEnabled
     * false.
     */
    fun setNumberOfCarSeats(numberOfSeats: Int) {
        numberOfSeatsFlow.value = numberOfSeats
    }

    fun setManufactureYear(year: Int) {
        carYearFlow.value = year
    }

    /**
     * Should turn true once the driver picks a photo; isSaveEnabled stays false while this is
     * false.
     */
    fun setHasFile(hasFile: Boolean) {
        hasFileFlow.value = hasFile
    }

    /** Only a newly picked photo is sent; the fields go with it as the document's keys. */
    fun uploadDocument(param: UploadCarModelDocumentParam) {
        // Buttons with no newly picked image give null and are dropped, so the list is empty when
        // only the stored photo exists.
        val fileParts = param.uploadBtnList.mapNotNull { it.prepareFilePart("carPhoto") }
        launchOnLoading(viewModelScope) {
            // Clears the previous message so a retry does not keep showing an old error.
            errorMsgFlow.value = null
            // The field values are read when the coroutine runs, not when uploadDocument was
            // called.
            val result = uploadDocumentUseCase(
                UploadDriverDocumentUseCase3.Param(
                    isChangeCarModel = param.isChangeCarModel,
                    applicationUuid = applicationUuid,
                    uploadDriverDocumentParam = UploadDriverDocumentParam(
                        carMaker = carMakerFlow.value,
                        carModel = carModelFlow.value,
                        carPlate = plateNumFlow.value,
                        carColor = carColorFlow.value,
                        carYear = carYearFlow.value,
                        numberOfSeats = numberOfSeatsFlow.value,
                    ),
                    fileParts = fileParts
                )
            )
            // Only a success raises the flag; any other result goes to errorMsg instead.
            if (result is Resource.ResourceSuccess) {
                uploadSuccessFlow.value = true
            } else {
                // A result that is not a Resource.Error writes null, so no message appears.
                errorMsgFlow.value = (result as? Resource.Error)?.errorModel?.message
            }
        }
    }
}

/** The year, colour and seats of the loaded document. */
data class CarDetails(
    val carYear: Int?,
    val carColour: String,
    val numberOfCarSeats: Int?,
)
