/*
 * Drives the registration settings screen: on creation it fetches the available region for the
 * driver's phone and presets the country from it, then gathers city, driver type, taxi company and
 * taxi type into one SelectedInfo state. A submit click is validated first. It is then routed by
 * the screen's mode: sign-up emits an updated sign-up model with a card status, and Default
 * uploads a document setting and emits the returned document model. Region data and selections are
 * exposed as state flows, while results come as one-shot shared flows.
 */
package io.cyvenor.tada.driver.ui.registration.setting

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.models2.BaseViewModel
import com.prisania.easiway.ewsharedlibrary.Models.Params.DocumentSettingParam
import app.domain.model.OblaVoAvailableDomainModel
import app.geo.Region
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.SignUpFlowModel
import io.cyvenor.tada.driver.model.TaxiCompany
import io.cyvenor.tada.driver.model.TaxiType
import io.cyvenor.tada.driver.model.response.AvailableRegionResponse
import io.cyvenor.tada.driver.ui.signup.personalinfo.CardStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.bank.display.PreferenceStore
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.LoginRepository
import app.driver.api.Resource
import signup.usecase.OblaVoAvailabilityUseCase
import driver.table.taxiTable
import usecase.UploadDocumentSettingUseCase

class RegistrationSettingViewModel(
    savedStateHandle: SavedStateHandle,
    private val preference: PreferenceStore,
    private val loginRepository: LoginRepository,
    private val uploadDocumentSettingUseCase: UploadDocumentSettingUseCase,
    private val checkOblaVoAvailableUseCase: OblaVoAvailabilityUseCase,
    private val driverRepository: DriverRepositoryImpl
) : BaseViewModel() {

    /**
     * Null when the saved state lacks the key, in which case submitButtonClicked does nothing
     * after validation.
     */
    private val purpose: RegistrationSettingActivity.Mode? = savedStateHandle[EXTRA_FOR_PURPOSE]
    /**
     * Present only in DriverSignUp mode; in Default mode it is null, so the phone falls back to
     * the stored preference and submitSignUp emits nothing.
     */
    private val signUpFlowModel: SignUpFlowModel? =
        (purpose as? RegistrationSettingActivity.Mode.DriverSignUp)?.signUpFlowModel

    /**
     * Starts as Loading and keeps whatever Resource the region fetch delivers, failures included.
     */
    private val availableRegionState = MutableStateFlow<Resource<AvailableRegionResponse>>(
        Resource.Loading
    )
    val availableRegionResponse: StateFlow<Resource<AvailableRegionResponse>> =
        availableRegionState.asStateFlow()

    private val mutableSelectedInfoState = MutableStateFlow(SelectedInfo())
    val selectedInfoState: StateFlow<SelectedInfo>
        get() = mutableSelectedInfoState.asStateFlow()

    /**
     * Neither this flow nor submitEventFlow has replay, so a value emitted while no collector is
     * active is not kept for a later collector.
     */
    private val uploadDocumentFlow = MutableSharedFlow<DriverDocumentModel>()
    val uploadDocumentResponse: SharedFlow<DriverDocumentModel>
        get() = uploadDocumentFlow.asSharedFlow()

    private val submitEventFlow = MutableSharedFlow<SubmitEvent>()
    val submitEvent: SharedFlow<SubmitEvent>
        get() = submitEventFlow.asSharedFlow()

    /**
     * Null until the fetch succeeds; while Loading or after a failure, region id, city code and
     * city id in the sign-up model stay null.
     */
    val availableRegion: AvailableRegionResponse?
        get() = (availableRegionState.value as? Resource.Success<AvailableRegionResponse>)?.dataModel

    init {
        loadAvailableRegion()
    }

    private fun loadAvailableRegion() {
        // Sign-up mode uses the phone being registered; otherwise the stored phone, or an empty
        // string when none is stored.
        val phoneNumber = signUpFlowModel?.phone ?: preference.phone.orEmpty()
        // Fetched on the IO scheduler and delivered on the main thread; the subscription is added
        // to the base class's disposables.
        loginRepository.fetchAvailableRegion(phoneNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { applyAvailableRegionResult(it) }
            .addTo(disposables)
    }

    private fun applyAvailableRegionResult(result: Resource<AvailableRegionResponse>) {
        availableRegionState.value = result
        // Non-success results are stored but leave the selected country as it was.
        val success = result as? Resource.Success<AvailableRegionResponse> ?: return
        updateSelectedCountry(RegionConfiguration.fromCode(success.dataModel.country))
    }

    /**
     * Only taxi drivers can fail. In Thailand a company is required; in Hong Kong it is required
     * only once a taxi type is picked, and selectTaxiType fills it with NOT_APPLICABLE there.
     * Example: Hong Kong, Taxi, no type gives true here, but submitSignUp then stops at the
     * missing type.
     */
    private fun isFormValid(): Boolean {
        return selectedInfoState.value.run {
            val isDriverTypeTaxi = selectedDriverType == DriverType.Taxi
            val isTaxiCompanyPresent = selectedTaxiCompany != null
            val isTaxiTypePresent = selectedTaxiType != null
            when {
                selectedCountry == RegionConfiguration.THAILAND && isDriverTypeTaxi -> {
                    isTaxiCompanyPresent
                }
                isHk && isDriverTypeTaxi && isTaxiTypePresent -> {
                    isTaxiCompanyPresent
                }
                else -> true
            }
        }
    }

    private fun submitSignUp() {
        val selectedCountry = selectedInfoState.value.selectedCountry ?: return
        val selectedDriverType = selectedInfoState.value.selectedDriverType ?: return
        val availableRegion = availableRegion
        // The city code is kept only when the fetched region lists cities; with no region loaded
        // or an empty city list it is null.
        val selectedCityCode = if (availableRegion?.cities.orEmpty().isNotEmpty() == true) {
            selectedInfoState.value.selectedCityCode
        } else {
            null
        }
        // A company is demanded when the country has entries in taxiTable and the driver is a taxi
        // driver; a missing one ends the submit silently, as does a missing Hong Kong taxi type
        // below.
        val selectedTaxiCompany = if (taxiTable(selectedCountry).isNotEmpty() && selectedDriverType == DriverType.Taxi) {
            selectedInfoState.value.selectedTaxiCompany ?: return
        } else {
            null
        }
        val selectedTaxiCategory = if (selectedInfoState.value.isHk && selectedDriverType == DriverType.Taxi) {
            selectedInfoState.value.selectedTaxiType?.name ?: return
        } else {
            null
        }

        // copy keeps the remaining sign-up fields; cityId is found by matching the chosen code
        // against the region's cities and is null when nothing matches.
        signUpFlowModel?.copy(
            driverType = selectedDriverType,
            country = selectedCountry,
            regionId = availableRegion?.id,
            cityCode = selectedCityCode,
            cityId = availableRegion?.cities?.firstOrNull { city ->
                city.code == selectedCityCode
            }?.id,
            taxiCompany = selectedTaxiCompany?.value,
            taxiType = selectedTaxiCategory
        )?.also {
            viewModelScope.launch {
                // The OblaVo card is only offered in Singapore, and only when the service reports it available.
                val cardStatus = if (selectedCountry == RegionConfiguration.SINGAPORE) {
                    checkOblaVoAvailableUseCase(
                        OblaVoAvailabilityUseCase.Param(
                            Region.fromCode(selectedCountry.code)
                        )
                    ).let { response ->
                        (response as? Resource.Success<OblaVoAvailableDomainModel>)?.dataModel
                            ?.run {
                                if (available) {
                                    CardStatus.Initial
                                } else {
                                    CardStatus.Invisible
                                }
                            }
                            ?: CardStatus.Invisible
                    }
                } else {
                    CardStatus.Invisible
                }
                // The event is emitted only after the availability call returns, so Singapore
                // submits wait on it; a non-Success response counts as unavailable.
                submitEventFlow.emit(SubmitEvent(it, cardStatus))
            }
        }
    }

    /**
     * The Default-mode path uses the same company rule as sign-up; with no country selected the
     * table counts as empty, so no company is sent.
     */
    private fun uploadDocument() {
        val selectedDriverType = selectedInfoState.value.selectedDriverType ?: return
        val selectedTaxiCompany = if (selectedInfoState.value.selectedCountry?.let { taxiTable(it) }.orEmpty().isNotEmpty() && selectedDriverType == DriverType.Taxi) {
            selectedInfoState.value.selectedTaxiCompany ?: return
        } else {
            null
        }
        // launchOnLoading comes from the base class; only a Success response is emitted, and other
        // results produce no event.
        launchOnLoading(viewModelScope) {
            uploadDocumentSettingUseCase(
                DocumentSettingParam(
                    selectedDriverType.enum,
                    selectedTaxiCompany?.value
                )
            ).let { response ->
                (response as? Resource.Success<DriverDocumentModel>)?.dataModel?.run {
                    uploadDocumentFlow.emit(this@run)
                }
            }
        }
    }

    /**
     * Sets the field on the current SelectedInfo object in place rather than assigning a copy,
     * unlike the select methods, which go through update.
     */
    private fun updateSelectedCountry(selectedCountry: RegionConfiguration?) {
        mutableSelectedInfoState.value.selectedCountry = selectedCountry
    }

    /**
     * Hong Kong taxi drivers pick a type instead of a company, so the company becomes
     * NOT_APPLICABLE to pass the company checks; elsewhere the company is cleared.
     */
    fun selectTaxiType(taxiType: TaxiType?) {
        mutableSelectedInfoState.update {
            it.copy(
                selectedTaxiCompany = if (selectedInfoState.value.isHk) TaxiCompany.NOT_APPLICABLE else null,
                selectedTaxiType = taxiType
            )
        }
    }

    fun selectedCityCode(city: String) =
        mutableSelectedInfoState.update { it.copy(selectedCityCode = city) }

    // Changing the driver type clears the taxi company and taxi type.
    fun selectedDriverType(driverType: DriverType?) =
        mutableSelectedInfoState.update {
            it.copy(selectedDriverType = driverType, selectedTaxiCompany = null, selectedTaxiType = null)
        }

    fun selectedTaxiCompany(taxiCompany: TaxiCompany?) =
        mutableSelectedInfoState.update { it.copy(selectedTaxiCompany = taxiCompany) }

    /**
     * Validation runs before any mode routing; invalid input returns with no event.
     */
    fun submitButtonClicked() {
        if (isFormValid().not()) return
        when (purpose) {
            is RegistrationSettingActivity.Mode.DriverSignUp -> submitSignUp()
            RegistrationSettingActivity.Mode.Default -> uploadDocument()
            null -> Unit
        }
    }

    companion object {
        /**
         * Key for the Mode read from SavedStateHandle when the view model is constructed.
         */
        const val EXTRA_FOR_PURPOSE = "EXTRA_FOR_PURPOSE"
    }
}
