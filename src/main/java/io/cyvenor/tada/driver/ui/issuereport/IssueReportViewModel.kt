/*
 * Backs a sign-up issue report. It picks a region-specific list of sign-up reasons and hands it to
 * an adapter whose selection feeds selectedReason. The phone number and the free-text description
 * are kept as state flows, and confirmButtonEnabledState combines all three to decide whether the
 * report can be sent. sendIssueReport builds the request from the same state and emits a one-off
 * success event when the response is ok. The region and an optional phone number are read from the
 * saved state.
 */
package io.cyvenor.tada.driver.ui.issuereport

import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.models2.BaseViewModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import io.cyvenor.tada.driver.model.RegionConfiguration
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.driver.repository.LoginRepository
import ride.support.SignUpReason
import ride.support.SignUpReason.CANNOT_RECEIVE_OTP
import ride.support.SignUpReason.CHANGED_NUMBER_AND_CANNOT_LOGIN
import ride.support.SignUpReason.FORGOT_PREVIOUS_PHONE_NUMBER
import ride.support.SignUpReason.INVALID_OTP_CODE
import ride.support.SignUpReason.OTHERS
import ride.support.SignUpReason.PREFER_OTHER_FORM_OF_VERIFICATION
import ride.support.SignUpReason.SIGNAL_TOO_WEAK
import ride.support.SignUpReason.WANT_TO_CHANGE_PHONE_NUMBER
import ride.support.SupportReason
import driver.usecase.issuereport.ReportSubmitSignupUseCase
import app.bank.display.AppResources
import app.bank.display.convertKHNumberToArabic

class IssueReportViewModel(
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: AppResources,
    private val loginRepository: LoginRepository,
    private val reportSubmitSignUpUseCase: ReportSubmitSignupUseCase,
) : BaseViewModel() {

    /**
     * When no region is passed, SINGAPORE is used, which falls into the else branch of
     * availableIssues and gives the four-item list.
     */
    private val region =
        savedStateHandle.get<RegionConfiguration>(EXTRA_REGION) ?: RegionConfiguration.SINGAPORE

    /**
     * This flow has no replay, so a success event emitted while nothing is collecting is dropped.
     */
    private val showReportSuccessEvent = MutableSharedFlow<Unit>()
    val showReportSuccessDialog: SharedFlow<Unit> = showReportSuccessEvent.asSharedFlow()

    /**
     * Becomes true only while OTHERS is the selected reason.
     */
    private val commentViewVisible = MutableStateFlow(false)
    val commentViewVisibleState = commentViewVisible.asStateFlow()

    private val selectedReason = MutableStateFlow<SignUpReason?>(null)
    private val reasonText = MutableStateFlow("")
    private val inputPhoneNumber = MutableStateFlow("")

    // "Others" needs a description of at least 5 characters; a phone number is always required
    val confirmButtonEnabledState = combine(
        this.selectedReason,
        this.reasonText,
        this.inputPhoneNumber
    ) { selected, reason, phoneNumber ->
        selected?.let { reasonId ->
            val isOthersValid = reasonId != SignUpReason.OTHERS || reason.length >= 5
            val isPhoneValid = phoneNumber.isNotBlank()

            isOthersValid && isPhoneValid
        } ?: false
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        // Fills in the phone number when the caller supplied one. Otherwise it stays empty, and
        // the button stays disabled until setPhoneNumber receives non-blank text.
        savedStateHandle.get<String>(EXTRA_PHONE)?.let { phoneNumber ->
            viewModelScope.launch {
                inputPhoneNumber.emit(phoneNumber)
            }
        }
    }


    /**
     * The getter builds a new list on every read. The order of the list is the display order, and
     * every region's list ends with OTHERS.
     */
    private val availableIssues: List<SupportReason>
        get() = when (region) {
            RegionConfiguration.CAMBODIA, RegionConfiguration.ETHIOPIA -> {
                listOf(
                    SupportReason.SignUp(CANNOT_RECEIVE_OTP),
                    SupportReason.SignUp(CHANGED_NUMBER_AND_CANNOT_LOGIN),
                    SupportReason.SignUp(SIGNAL_TOO_WEAK),
                    SupportReason.SignUp(PREFER_OTHER_FORM_OF_VERIFICATION),
                    SupportReason.SignUp(OTHERS),
                )
            }
            RegionConfiguration.VIETNAM -> {
                listOf(
                    SupportReason.SignUp(CANNOT_RECEIVE_OTP),
                    SupportReason.SignUp(CHANGED_NUMBER_AND_CANNOT_LOGIN),
                    SupportReason.SignUp(WANT_TO_CHANGE_PHONE_NUMBER),
                    SupportReason.SignUp(FORGOT_PREVIOUS_PHONE_NUMBER),
                    SupportReason.SignUp(PREFER_OTHER_FORM_OF_VERIFICATION),
                    SupportReason.SignUp(OTHERS),
                )
            }
            else -> {
                listOf(
                    SupportReason.SignUp(CANNOT_RECEIVE_OTP),
                    SupportReason.SignUp(CHANGED_NUMBER_AND_CANNOT_LOGIN),
                    SupportReason.SignUp(INVALID_OTP_CODE),
                    SupportReason.SignUp(OTHERS)
                )
            }
        }

    private fun selectReason(item: SupportReason) {
        // A reason whose id fromValue cannot map is ignored, and the previous selection and
        // comment visibility stay as they were.
        val reasonId = SignUpReason.fromValue(item.reasonId) ?: return

        viewModelScope.launch {
            // Visibility is emitted before the selection, in the same coroutine.
            commentViewVisible.emit(reasonId == OTHERS)
            selectedReason.emit(reasonId)
        }
    }

    private fun handleItemSelected(item: SupportReason) {
        selectReason(item)
    }

    fun getAvailableRegionCodes(): List<String>? = loginRepository.availableRegionCodes

    fun getInputPhoneNumber() = inputPhoneNumber.asStateFlow()

    fun sendIssueReport() {
        // Nothing is sent until a reason has been selected.
        val reason = selectedReason.value ?: return

        launchOnLoading(viewModelScope) {
            val param = ReportSubmitSignupUseCase.Param(
                phone = convertKHNumberToArabic(inputPhoneNumber.value.trim()),
                description = if (reason == OTHERS) reasonText.value else resourceProvider.getString(reason.message),
                deviceName = Build.MODEL
            )
            val result = reportSubmitSignUpUseCase(param)
            // The dialog event fires only when the result is a success and the SimpleResponse has
            // ok set to true. Any other outcome emits nothing here.
            if (result is Resource.ResourceSuccess && (result.dataModel as SimpleResponse).ok) {
                showReportSuccessEvent.emit(Unit)
            }
        }
    }

    /**
     * Each call builds a new adapter with no row checked, even if selectedReason still holds an
     * earlier choice.
     */
    fun setListAdapter(): IssueReportAdapter {
        val adapter = IssueReportAdapter()
        adapter.setData(availableIssues)
        adapter.issueReportSelectedListener = IssueReportSelectedListener { handleItemSelected(it) }
        return adapter
    }

    fun setPhoneNumber(phone: String) {
        // The latest value wins, and every change re-evaluates confirmButtonEnabledState.
        viewModelScope.launch { inputPhoneNumber.emit(phone) }
    }

    fun setReason(reason: CharSequence) {
        // Stored as a String, so its length is what the five-character check for OTHERS measures.
        viewModelScope.launch { reasonText.emit(reason.toString()) }
    }

    companion object {
        /**
         * Keys read from the SavedStateHandle once, at construction.
         */
        const val EXTRA_REGION = "EXTRA_REGION"
        const val EXTRA_PHONE = "EXTRA_PHONE"
    }
}
