/*
 * Backs the driver's personal-info settings screen. On creation it starts loading the driver's
 * rating summary and referral notice into two state flows. It also exposes one-shot LiveData
 * events for the withdrawal check and for profile-picture taps. A withdrawal check that fails
 * chains into a support-email lookup before the unavailable event is sent. Emergency-contact text
 * comes from whatever PreferenceStore the caller passes in, not from the injected one.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import driver.usecase.CheckWithdrawalAvailableUseCase
import driver.usecase.GetDriverDocumentUseCase
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.models2.BaseViewModel
import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import app.compose.util.SingleEvent
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.type.DocumentStatus
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.models.FontLocale
import app.models.PartyRole
import app.models.Region
import app.rating.MyRateUseCase
import referral.usecase.GetReferralInfoUseCase
import driver.referral.ReferralCodeInfoUseCase
import app.driver.api.Resource
import usecase.SupportEmailUseCase
import app.ui.toRegion

class PersonalInfoViewModel(
    private val checkWithdrawalAvailableUseCase: CheckWithdrawalAvailableUseCase,
    private val getSupportEmailUseCase: SupportEmailUseCase,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val resourceProvider: AppResources,
    private val getMyRateUseCase: MyRateUseCase,
    private val getReferralNoticeInfoUseCase: GetReferralInfoUseCase,
    private val getReferralCodeInfoUseCase: ReferralCodeInfoUseCase,
    val preference: PreferenceStore
) : BaseViewModel() {

    /**
     * Starts with referral disabled and an empty code, the same value restored on a referral
     * error, so no referral is shown until a success arrives.
     */
    private val mutableUiState = MutableStateFlow(ReferralState(isLoading = false, ReferralState.ReferralInfo(false, "")))
    val uiState: StateFlow<ReferralState> = mutableUiState

    /**
     * Each profile-image tap whose document lookup succeeds sends one SingleEvent holding Passed
     * or NotPassed.
     */
    private val mutableUiEvent = MutableLiveData<SingleEvent<ProfilePictureViewModel>>()
    val uiEvent: LiveData<SingleEvent<ProfilePictureViewModel>>
        get() = mutableUiEvent

    private val mutableWithdrawalAvailable = MutableLiveData<SingleEvent<Unit>>()
    val withdrawalAvailable: LiveData<SingleEvent<Unit>>
        get() = mutableWithdrawalAvailable

    private val mutableWithdrawalUnavailable = MutableLiveData<SingleEvent<ErrorContent>>()
    val withdrawalUnavailable: LiveData<SingleEvent<ErrorContent>>
        get() = mutableWithdrawalUnavailable

    /**
     * Rating data and the profile picture are written by different methods, each through update
     * and copy, so neither overwrites the other's fields.
     */
    private val mutableDriverProfileContents = MutableStateFlow(DriverProfileContents())
    val driverProfileContents = mutableDriverProfileContents.asStateFlow()

    /**
     * Both loads run asynchronously, so collectors first see the default states above and then the
     * loaded values.
     */
    init {
        getMyRateInfo()
        getReferralNoticeInfo()
    }

    private fun getMyRateInfo() {
        launchWithLoading {
            val rateResult = getMyRateUseCase(MyRateUseCase.Param(5))
            if (rateResult is Resource.ResourceSuccess) {
                val data = rateResult.dataModel
                val regionConfig = RegionConfiguration.fromCode(preference.region)
                // Ratios are only shown for regions that allow the cancel ratio
                val showCancelRatio = regionConfig?.showCancelRatio == true
                // The ratio is treated as a fraction and scaled to a whole percent, for example
                // 0.126 to 12.6, which rounds to 13. It stays null when the value is absent, the
                // region code has no configuration, or that configuration's flag is false. The
                // same flag also gates acceptanceRatio.
                val cancelRatio = data.cancelRatio?.takeIf { showCancelRatio }?.let { (it * 100).roundToInt() }
                val acceptanceRatio = data.acceptanceRatio?.takeIf { showCancelRatio }?.let { (it * 100).roundToInt() }
                mutableDriverProfileContents.update {
                    it.copy(
                        rate = data.rate,
                        cancelRatio = cancelRatio,
                        acceptanceRatio = acceptanceRatio,
                        totalReviewCount = data.qualities.sumOf { it.quantity },
                        qualities = data.qualities
                            .mapNotNull { reviewQuality ->
                                reviewQuality.reviewQuality?.iconRes
                                    ?.let {
                                        // Only reached when both reviewQuality and its iconRes are
                                        // non-null; other entries are left out of the list.
                                        ReviewQuality(
                                            it,
                                            reviewQuality.message,
                                            reviewQuality.quantity
                                        )
                                    }
                            }
                    )
                }
            }
        }
    }

    /**
     * The message is passed through unchanged. The email is null when the lookup errors, and any
     * other outcome sends no event at all.
     */
    private fun doOnWithdrawalError(message: String?) {
        launchOnLoading(viewModelScope) {
            val result = getSupportEmailUseCase(Unit)
            if (result is Resource.ResourceSuccess) {
                mutableWithdrawalUnavailable.value = SingleEvent(ErrorContent(result.dataModel, message))
            } else if (result is Resource.ResourceError) {
                mutableWithdrawalUnavailable.value = SingleEvent(ErrorContent(null, message))
            }
        }
    }

    private fun getReferralNoticeInfo() {
        launchWithCatching {
            // A throwing code lookup yields null here instead of aborting the referral load. It
            // then falls back to the stored preference code, as a non-success result also does.
            val codeInfo = runCatching { getReferralCodeInfoUseCase(Unit) }.getOrNull()
            val referralCode = (codeInfo as? Resource.ResourceSuccess)?.dataModel?.referralCode
                ?: preference.referralCode
            // Falls back to CAMBODIA when the stored region is null or toRegion gives null.
            val region = preference.region?.toRegion() ?: Region.CAMBODIA
            val locale = FontLocale.fromLocale(resourceProvider.appLocale).parameterLocale
            when (val result = getReferralNoticeInfoUseCase(
                GetReferralInfoUseCase.Param(
                    region = region,
                    locale = locale,
                    inviterType = PartyRole.Driver,
                    inviteeType = PartyRole.Rider
                )
            )) {
                is Resource.Success -> {
                    // The code resolved above is kept only on success, paired with the notice's
                    // enabled flag.
                    mutableUiState.update {
                        it.copy(
                            referralInfo = ReferralState.ReferralInfo(
                                enabled = result.dataModel.enabled,
                                referralCode = referralCode
                            )
                        )
                    }
                }
                is Resource.Error -> {
                    mutableUiState.update {
                        it.copy(referralInfo = ReferralState.ReferralInfo(false, ""))
                    }
                }
                is Resource.Loading -> {
                    //ignore
                }
            }
        }
    }

    /**
     * A success sends a Unit event, and an error hands its message on to doOnWithdrawalError.
     * Other results send nothing.
     */
    fun checkWithdrawalAvailable() {
        launchOnLoading(viewModelScope) {
            val result = checkWithdrawalAvailableUseCase(Unit)
            if (result is Resource.ResourceSuccess) {
                mutableWithdrawalAvailable.value = SingleEvent(Unit)
            } else if (result is Resource.ResourceError) {
                doOnWithdrawalError(result.errorModel?.message)
            }
        }
    }

    /**
     * Returns the placeholder string when the contact counts as empty. Otherwise it joins name,
     * phone and relationship on three lines, for example "A\n0123\nSpouse".
     */
    fun getEmergencyContactDescText(preference: PreferenceStore): String {
        return if (isEmergencyContactEmpty(preference)) {
            resourceProvider.getString(R.string.setting_emergency_contact_empty)
        } else {
            val name = preference.emergencyName.orEmpty()
            val phone = preference.emergencyPhone.orEmpty()
            val relationship = preference.emergencyRelationship.orEmpty()

            "$name\n$phone\n$relationship"
        }
    }

    /**
     * True when any one of the three fields is null or empty, so a partly filled contact counts as
     * empty.
     */
    fun isEmergencyContactEmpty(preference: PreferenceStore): Boolean {
        return preference.emergencyName.isNullOrEmpty() ||
            preference.emergencyPhone.isNullOrEmpty() ||
            preference.emergencyRelationship.isNullOrEmpty()
    }

    fun onProfileImageClicked() {
        launchOnLoading(viewModelScope) {
            val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(true))
            if (result is Resource.ResourceSuccess) {
                // PASSED is the only status that gives Passed; every other status gives NotPassed.
                // A failed lookup sends no event.
                when (result.dataModel.status) {
                    DocumentStatus.PASSED -> mutableUiEvent.value = SingleEvent(ProfilePictureViewModel.Passed)
                    else -> mutableUiEvent.value = SingleEvent(ProfilePictureViewModel.NotPassed)
                }
            }
        }
    }

    /**
     * Replaces only the picture and keeps the loaded rating fields.
     */
    fun updateDriverProfile(bitmap: Bitmap) {
        mutableDriverProfileContents.update {
            it.copy(
                profilePicture = bitmap
            )
        }
    }
}
