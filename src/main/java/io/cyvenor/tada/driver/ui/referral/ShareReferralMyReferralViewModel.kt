/*
 * Backs a referral screen that shows the driver's referral counts and a paged list of registrants.
 * On creation it reads referral code info from saved state if present, and otherwise fetches it;
 * both paths fill uiState through applyReferralCodeInfo. The registrants list is loaded once on
 * first collection and again each time refreshTrigger emits, with each page mapped to
 * RegistrantContent and cached in viewModelScope. Fetch errors for the code info go out through a
 * shared flow that the UI collects.
 */
package io.cyvenor.tada.driver.ui.referral

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.bank.display.PreferenceStore
import app.driver.api.Resource
import app.models2.BaseViewModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel
import driver.referral.ReferralCodeInfoUseCase
import driver.referral.ReferralRegistrantsUseCase
import driver.referral.SendPushCompleteFirstTripUseCase
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.ReferralCodeInfoResponse
import io.cyvenor.tada.driver.model.response.ReferralRegistrants
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

class ShareReferralMyReferralViewModel(
    savedStateHandle: SavedStateHandle,
    private val preference: PreferenceStore,
    private val getReferralCodeInfoUseCase: ReferralCodeInfoUseCase,
    private val getReferralCodeInfoPageUseCase: ReferralRegistrantsUseCase,
    private val sendPushCompleteFirstTripUseCase: SendPushCompleteFirstTripUseCase
) : BaseViewModel() {

    companion object {
        const val EXTRA_REFERRAL_CODE_INFO = "EXTRA_REFERRAL_CODE_INFO"
    }

    /**
     * Falls back to CAMBODIA when the stored region code maps to no configuration.
     */
    val region = RegionConfiguration.fromCode(preference.region) ?: RegionConfiguration.CAMBODIA

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState = mutableUiState.asStateFlow()

    /**
     * Has no replay, so a refresh emitted while nothing collects registrants is dropped.
     */
    private val refreshTrigger = MutableSharedFlow<Unit>()

    /**
     * onStart gives the first collector a load without any trigger, and transformLatest cancels a
     * running registrants flow when a newer trigger arrives, so only the latest load feeds the
     * list.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val registrants = refreshTrigger
            .onStart { emit(Unit) }
            .transformLatest {
                emitAll(getReferralRegistrants())
            }
            .cachedIn(viewModelScope)

    /**
     * Has no replay either: errors emitted before the UI subscribes are lost.
     */
    private val referralRemoteErrors = MutableSharedFlow<ErrorResponseModel?>()

    /**
     * When the handle holds saved info, the network call is skipped; also returns that non-null
     * value, so the elvis branch runs only when the entry is missing.
     */
    init {
        savedStateHandle.get<ReferralCodeInfoResponse>(EXTRA_REFERRAL_CODE_INFO)
            ?.also { applyReferralCodeInfo(it) } ?:
        getReferralCodeInfo()
    }

    /**
     * Error and loading both give an empty page instead of failing, so the list simply shows no
     * rows.
     */
    private suspend fun getReferralRegistrants() : Flow<PagingData<RegistrantContent>> {
        val pagedState = getReferralCodeInfoPageUseCase(Unit)

        return when (pagedState) {
            is Resource.ResourceSuccess -> RegistrantsFlow(pagedState.dataModel)
            is Resource.ResourceError -> flowOf(PagingData.empty())
            Resource.ResourceLoading -> flowOf(PagingData.empty())
        }
    }

    /**
     * Singapore hides the friend list box; other regions show it until
     * updateFriendListBoxVisibility runs, and whichever of the two runs last decides visibility.
     */
    private fun applyReferralCodeInfo(referralCodeInfo: ReferralCodeInfoResponse) {
        mutableUiState.update {
            it.copy(
                friendListBoxVisibility = region != RegionConfiguration.SINGAPORE,
                totalCount = referralCodeInfo.totalCount,
                rewardedCount = referralCodeInfo.rewardedCount
            )
        }
    }

    /**
     * Success updates the counts, an error is forwarded to referralRemoteErrors, and a loading
     * result changes nothing.
     */
    fun getReferralCodeInfo() {
        launchOnLoading(viewModelScope) {
            when (val result = getReferralCodeInfoUseCase(Unit)) {
                is Resource.ResourceSuccess -> {
                    applyReferralCodeInfo(result.dataModel)
                }
                is Resource.ResourceError -> {
                    referralRemoteErrors.emit(result.errorModel)
                }
                Resource.ResourceLoading -> {
                }
            }
        }
    }

    fun getReferralRemoteErrorModel() = referralRemoteErrors.asSharedFlow()

    fun sendPushCompleteFirstTrip(userId: String) {
        launchOnLoading(viewModelScope) {
            sendPushCompleteFirstTripUseCase(SendPushCompleteFirstTripUseCase.Params(userId))
        }
    }

    /**
     * Shows the box only when the list has rows, overriding the region rule set earlier.
     */
    fun updateFriendListBoxVisibility(isEmpty: Boolean) {
        mutableUiState.update {
            it.copy(
                friendListBoxVisibility = !isEmpty
            )
        }
    }

    /**
     * Adapts the registrants paging flow to the screen model by wrapping each downstream collector
     * in a mapping collector.
     */
    class RegistrantsFlow(
        private val source : Flow<PagingData<ReferralRegistrants>>
    ) : Flow<PagingData<RegistrantContent>> {

        override suspend fun collect(collector: FlowCollector<PagingData<RegistrantContent>>) {
            source.collect(RegistrantsMappingCollector(collector))
        }

        class RegistrantsMappingCollector(
            private val collector: FlowCollector<PagingData<RegistrantContent>>
        ) : FlowCollector<PagingData<ReferralRegistrants>> {

            /**
             * Maps each item of the page into RegistrantContent, copying id, name, reward flag and
             * notify-button flag by position.
             */
            override suspend fun emit(value: PagingData<ReferralRegistrants>) {
                collector.emit(
                    value.map {
                        RegistrantContent(
                            it.id,
                            it.name,
                            it.rewardGiven,
                            it.enableNotifyButton
                        )
                    }
                )
            }
        }

    }

}
