/*
 * Runs the equipment step as an MVI view model. The constructor starts loading the document, and
 * showDocument copies the seat bits, the wheelchair flag, the title, the remark and the seat guide
 * into EquipmentState. Events from the screen either toggle those choices or trigger save. The
 * loaded equipment bits are kept in equipments, so save rewrites only the child and booster seat
 * bits and leaves the rest unchanged. A successful save sends ToNext.
 */
package io.cyvenor.tada.driver.ui.registration.equipment

import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.mvi.BaseMviViewModel
import app.ui.DateUtils
import com.prisania.easiway.ewsharedlibrary.Models.driver.CarModel
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.UpdateCarEquipmentUseCase
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.ui.registration.equipment.RegistrationDgBabySeatViewModel.Companion.BOOSTER_SEAT
import io.cyvenor.tada.driver.ui.registration.equipment.RegistrationDgBabySeatViewModel.Companion.CHILD_SEAT
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The equipment step: loads the driver's document with the seat guide, keeps the child seat,
 * booster seat and wheelchair space choices, and saves the seat bits with the car equipment use case.
 */
class EquipmentViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val updateCarEquipmentUseCase: UpdateCarEquipmentUseCase,
    private val resourceProvider: AppResources,
) : BaseMviViewModel<EquipmentState, EquipmentEvent, NavigationAction>(EquipmentEvent::class) {

    private val field = DocumentField.BabySeat.value
    /**
     * Equipment bits of the loaded document. It stays 0 until a load succeeds, so a save before
     * that sends only the seat bits.
     */
    private var equipments = 0

    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())

    /**
     * Loading starts as soon as the view model is created, with no call from the screen.
     */
    init {
        getDocument()
    }

    override fun initializeState(): EquipmentState = EquipmentState(
        loading = false,
        title = "",
        isChildSeatChecked = false,
        isBoosterSeatChecked = false,
        isWheelchairSpaceChecked = null,
        seatDescriptionList = emptyList(),
        wheelchairSpaceDescriptionList = emptyList(),
        rejectedReason = "",
    )

    /**
     * Back finishes the screen without saving. Checkbox events only change state, and nothing is
     * sent until OnSaveClicked.
     */
    override fun handleActions(action: EquipmentEvent) {
        when (action) {
            EquipmentEvent.OnBackClicked -> sendEffect { NavigationAction.Finish }
            EquipmentEvent.OnSaveClicked -> save()
            is EquipmentEvent.OnCarSeatCheckChanged -> updateState { copy(isChildSeatChecked = action.checked) }
            is EquipmentEvent.OnBoosterSeatCheckChanged -> updateState { copy(isBoosterSeatChecked = action.checked) }
            is EquipmentEvent.OnWheelchairSpaceCheckChanged -> updateState { copy(isWheelchairSpaceChecked = action.checked) }
        }
    }

    private fun getDocument() = launchOnLoading(viewModelScope) {
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        if (result is Resource.ResourceSuccess) showDocument(result.dataModel)
    }

    private suspend fun showDocument(document: DriverDocumentModel) {
        equipments = document.equipments ?: 0
        // A failed guide request yields null, which leaves seatDescriptionList empty instead of
        // failing the whole load.
        val guide = (getDocumentGuideUseCase(
            GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = document.region),
        ) as? Resource.ResourceSuccess)?.dataModel
        updateState {
            copy(
                title = DateUtils.mapToStringRes(field, document.optional_fields.contains(field), document.driverType, document.region, resourceProvider),
                isChildSeatChecked = equipments and CHILD_SEAT != 0,
                isBoosterSeatChecked = equipments and BOOSTER_SEAT != 0,
                isWheelchairSpaceChecked = document.wheelchairAccessible,
                seatDescriptionList = guide?.documentDescriptions.orEmpty(),
                rejectedReason = document.getRemarksReason(field).orEmpty(),
            )
        }
    }

    /** Keeps the other equipment bits of the document as they are. */
    private fun save() = launchOnLoading(viewModelScope) {
        val current = state.value
        // Clears the two seat bits and keeps the others. For example, 7 (0b111) becomes 4, and
        // with only the booster checked the value sent is 6.
        var bits = equipments and (CHILD_SEAT or BOOSTER_SEAT).inv()
        if (current.isChildSeatChecked) bits = bits or CHILD_SEAT
        if (current.isBoosterSeatChecked) bits = bits or BOOSTER_SEAT
        val result = updateCarEquipmentUseCase(UpdateCarEquipmentUseCase.Param(CarModel(bits)))
        // On failure no effect is sent, so the screen stays where it is.
        if (result is Resource.ResourceSuccess) sendEffect { ToNext }
    }
}
