/*
 * Drives the vaccinated-status registration page: it loads the driver document, exposes the chosen
 * status, spinner rows and date picker state, and uploads the finished document. A successful
 * getDocument fills the document LiveData, status flow, spinner list and date picker state, while
 * a failed one only updates the LiveData. The save button is recomputed after every status, date
 * or image change, and it also needs the loaded document's edit permission, so it stays disabled
 * until a document has loaded.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bank.display.calendarType
import webview.Optional
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models2.BaseViewModel
import app.util2.isNotNullNorEmpty
import driver.usecase.GetDriverDocumentUseCase2
import driver.usecase.SendDriverDocumentUseCase
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import io.cyvenor.tada.driver.ui.registration.TitleType
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import kotlin.math.max

class RegistrationVaccinatedStatusViewModel(
  private val driverRepository: DriverRepositoryImpl,
  private val getDriverDocumentUseCase: GetDriverDocumentUseCase2,
  private val uploadDocumentUseCase: SendDriverDocumentUseCase,
) : BaseViewModel() {

  /**
   * Set only through loadImageFile, from the view's report of whether a proof image exists.
   */
  private var hasImageFile = false

  val documentField = DocumentField.VaccinatedStatus

  private val mutableDocumentResponse = MutableLiveData<Resource<DriverDocumentModel>>()
  val getDocumentResponse: LiveData<Resource<DriverDocumentModel>>
    get() = mutableDocumentResponse

  private val mutableUploadDocumentResponse = MutableSharedFlow<DriverDocumentModel>()
  val uploadDocumentResponse: SharedFlow<DriverDocumentModel>
    get() = mutableUploadDocumentResponse

  private val vaccinationStatusFlow = MutableStateFlow<VaccinationStatus?>(null)
  val vaccinationStatus get() = vaccinationStatusFlow.asStateFlow()

  private val mutableSaveButtonEnabled = MutableLiveData<Boolean>()
  val saveButtonEnabled: LiveData<Boolean> get() = mutableSaveButtonEnabled

  /**
   * Reads the repository region on each access, so it reflects later region changes.
   */
  val regionCode: Optional<String?>
    get () = Optional(driverRepository.region?.code)

  private val mutableSpinnerList = MutableStateFlow<List<Pair<Int, VaccinationStatus?>>>(listOf())
  val spinnerList = mutableSpinnerList.asStateFlow()

  private val mutableExpiryDateUiState = MutableStateFlow(DatePickerUiState())
  val expiryDateUiState = mutableExpiryDateUiState.asStateFlow()

  /**
   * An empty string counts as no date when the save button is decided.
   */
  var vaccinatedDate: String = ""

  /**
   * Two gates apply: the status must have its required inputs, and the loaded document must mark
   * the vaccinated-status field editable. For example, VACCINATED with an image but an empty date
   * gives false without consulting the document, while UNVACCINATED passes the first gate at once.
   * A missing document or missing data also gives false.
   */
  private fun updateSaveButtonState() {
    val enabled = when (vaccinationStatus.value) {
      null -> {
        false
      }
      VaccinationStatus.VACCINATED -> {
        hasImageFile && vaccinatedDate.isNotNullNorEmpty()
      }
      VaccinationStatus.EXEMPTED -> {
        hasImageFile
      }
      VaccinationStatus.UNVACCINATED -> {
        true
      }
    }
    mutableSaveButtonEnabled.value = when {
      !enabled -> false
      else -> mutableDocumentResponse.value?.data?.isEditable(DocumentField.VaccinatedStatus.value) ?: false
    }
  }

  private fun updateSpinnerList(region: RegionConfiguration?) {
    // The first entry is the "pick an item" placeholder without a status
    val list = mutableListOf<Pair<Int, VaccinationStatus?>>(R.string.pick_item to null)

    // The region falls back from the document's region to the repository's region and then to
    // SINGAPORE, so the list is always built for some region.
    val documentRegion = region ?: driverRepository.region ?: RegionConfiguration.SINGAPORE
    for (status in VaccinationStatus.getSpinnerList(region = documentRegion)) {
      list.add(with(VaccinationStatus) { status.text(documentRegion) } to status)
    }
    mutableSpinnerList.value = list
  }

  fun getDocument(shouldFetch: Boolean = false) {
    viewModelScope.launch {
      val response = getDriverDocumentUseCase(
        GetDriverDocumentUseCase2.Param(shouldFetch, isChangeCarModel = false)
      )
      mutableDocumentResponse.value = response

      if (response is Resource.ResourceSuccess) {
        val document = response.dataModel

        vaccinationStatusFlow.value = document.vaccinatedStatus
        updateSpinnerList(document.region)

        val status = document.getDocumentStatusType(documentField.value)
        // The document is stored above before this call, so the save button here is judged against
        // its edit permission.
        document.lastVaccinatedDate?.let { selectVaccinatedDate(it) }

        val editable = status.isContentEditable()
        // The picker's editability follows the document status, and each date the user picks goes
        // back through selectVaccinatedDate.
        mutableExpiryDateUiState.value = DatePickerUiState(
          titleType = TitleType.Vaccination,
          editable = editable,
          calendarType = document.region.calendarType(),
          targetDate = document.lastVaccinatedDate ?: "",
          isBefore = true,
        ) {
          selectVaccinatedDate(it)
        }
      }
    }
  }

  fun loadImageFile(hasFile: Boolean) {
    hasImageFile = hasFile
    updateSaveButtonState()
  }

  fun selectStatus(selectIndex: Int) {
    // Index 0 is the placeholder, and its null status returns early, leaving the previous status
    // and button state unchanged.
    val selected = spinnerList.value[selectIndex]
    vaccinationStatusFlow.value = selected.second ?: return
    updateSaveButtonState()
  }

  fun selectVaccinatedDate(date: String) {
    vaccinatedDate = date
    updateSaveButtonState()
  }

  fun uploadDocument(params: UploadDriverDocumentParam, fileParts: ArrayList<MultipartBody.Part>?) {
    launchOnLoading(viewModelScope) {
      val response = uploadDocumentUseCase(
        SendDriverDocumentUseCase.Param(
          uploadDriverDocumentParam = params,
          fileParts = fileParts,
        )
      )
      // A failed upload emits nothing.
      if (response is Resource.ResourceSuccess) {
        // The flow has no replay or buffer, so emit waits for current collectors and the value is
        // lost if none are collecting.
        mutableUploadDocumentResponse.emit(response.dataModel)
      }
    }
  }

  /**
   * A null status maps to placeholder row 0, and an unmatched status also gives 0 because
   * indexOfFirst returns -1. For rows [placeholder, A, B] with status B, the result is 2.
   */
  val spinnerSelectionPosition: Flow<Int> = combine(
    vaccinationStatusFlow,
    mutableSpinnerList,
  ) { current, list ->
    when (current) {
      null -> 0
      else -> max(list.indexOfFirst { it.second == current }, 0)
    }
  }
}
