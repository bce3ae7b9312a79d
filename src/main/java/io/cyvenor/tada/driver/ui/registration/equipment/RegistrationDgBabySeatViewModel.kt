/*
 * Backs the baby seat screen with one BabySeatUiState and a loading counter. getDocument fetches
 * the document and derives the title, editability and the two seat checkboxes from the equipment
 * bits. It then fetches the guide and adds its descriptions together with the field's status. The
 * setters record checkbox changes, and uploadDocument merges them into the document's bits. On
 * success it sets isEquipmentUpdated, which the screen watches in order to move on. Every
 * coroutine goes through launchLoading, so loadingCounter counts running work.
 */
package io.cyvenor.tada.driver.ui.registration.equipment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.ui.DateUtils
import com.prisania.easiway.ewsharedlibrary.Models.driver.CarModel
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.UpdateCarEquipmentUseCase
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The guide text of the baby seat field, with the field's status that decides whether it shows. */
data class BabySeatDescriptions(
    val statusType: DocumentStatus2,
    val descriptionList: List<DocumentDescription>,
)

/** What the baby seat form shows. */
data class BabySeatUiState(
    val title: String = "",
    val isEditable: Boolean = false,
    val isToddlerChecked: Boolean = false,
    val isBoosterChecked: Boolean = false,
    val descriptions: BabySeatDescriptions? = null,
    val isDocumentUploaded: Boolean = false,
    val isEquipmentUpdated: Boolean = false,
)

/**
 * The baby seat step: loads the driver's document, shows the toddler and booster seats held in its
 * equipment bits, and saves the changed bits with the car equipment use case.
 */
class RegistrationDgBabySeatViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val updateCarEquipmentUseCase: UpdateCarEquipmentUseCase,
    private val resourceProvider: AppResources,
) : ViewModel() {

    private val field = DocumentField.BabySeat.value
    /**
     * Number of launchLoading blocks currently running; the screen shows its progress from this.
     */
    private val loadingCount = MutableLiveData(0)
    private val documentState = MutableStateFlow<DriverDocumentModel?>(null)
    private val uiStateFlow = MutableStateFlow(BabySeatUiState())

    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())
    val loadingCounter: LiveData<Int> = loadingCount
    val document: StateFlow<DriverDocumentModel?> = documentState.asStateFlow()
    val uiState: StateFlow<BabySeatUiState> = uiStateFlow.asStateFlow()

    fun getDocument() = launchLoading {
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        if (result !is Resource.ResourceSuccess) return@launchLoading
        val document = result.dataModel
        // A missing equipments value counts as no equipment, so both boxes start unchecked.
        val equipments = document.equipments ?: 0
        documentState.value = document
        // The form is filled before the guide request, so the checkboxes appear even when the
        // guide call is slow or fails. A failed guide request leaves descriptions null.
        uiStateFlow.update {
            it.copy(
                title = DateUtils.mapToStringRes(field, document.optional_fields.contains(field), document.driverType, document.region, resourceProvider),
                isEditable = document.isEditable(field),
                isToddlerChecked = equipments and CHILD_SEAT != 0,
                isBoosterChecked = equipments and BOOSTER_SEAT != 0,
            )
        }
        val guide = getDocumentGuideUseCase(
            GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = document.region),
        )
        if (guide is Resource.ResourceSuccess) {
            val descriptions = BabySeatDescriptions(document.getDocumentStatusType(field), guide.dataModel.documentDescriptions)
            uiStateFlow.update { it.copy(descriptions = descriptions) }
        }
    }

    fun setBabySeatToddlerChecked(checked: Boolean) = uiStateFlow.update { it.copy(isToddlerChecked = checked) }

    fun setBabySeatBoosterChecked(checked: Boolean) = uiStateFlow.update { it.copy(isBoosterChecked = checked) }

    /** Keeps the other equipment bits of the document as they are. */
    fun uploadDocument() = launchLoading {
        val state = uiStateFlow.value
        // Starts from the loaded document's bits with both seat bits cleared. For example, bits 5
        // with only the toddler checked stay 5, and with neither checked they become 4.
        var equipments = (documentState.value?.equipments ?: 0) and (CHILD_SEAT or BOOSTER_SEAT).inv()
        if (state.isToddlerChecked) equipments = equipments or CHILD_SEAT
        if (state.isBoosterChecked) equipments = equipments or BOOSTER_SEAT
        val result = updateCarEquipmentUseCase(UpdateCarEquipmentUseCase.Param(CarModel(equipments)))
        // isEquipmentUpdated only ever turns true here. A failed update leaves the state as it
        // was.
        if (result is Resource.ResourceSuccess) uiStateFlow.update { it.copy(isEquipmentUpdated = true) }
    }

    /**
     * The counter rises before block runs and drops in finally, so an exception or a cancellation
     * still brings it back down; two overlapping calls go 1, 2, 1, 0. The block runs on
     * viewModelScope's main dispatcher, as setting LiveData.value requires.
     */
    private fun launchLoading(block: suspend () -> Unit) = viewModelScope.launch {
        loadingCount.value = (loadingCount.value ?: 0) + 1
        try {
            block()
        } finally {
            loadingCount.value = (loadingCount.value ?: 1) - 1
        }
    }

    companion object {
        /** Equipment bits of the car: a child (toddler) seat and a booster seat. */
        const val CHILD_SEAT = 0x01
        const val BOOSTER_SEAT = 0x02
    }
}
