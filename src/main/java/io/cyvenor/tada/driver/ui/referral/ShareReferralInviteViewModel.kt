/*
 * Turns tab selections into referral events for the share screen. Each triggerReferralEvent call
 * builds an event from the stored referral code and, for the QR and share cases, from the cached
 * invitee reward. It then emits that event on a shared flow that screens collect through
 * getReferralCodeEvent. The region and referral code are read once from preferences when the view
 * model is built.
 */
package io.cyvenor.tada.driver.ui.referral

import androidx.lifecycle.viewModelScope
import app.models2.BaseViewModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.bank.display.PreferenceStore
import app.referral2.ReferralNoticeSource
import app.driver.repository.DriverRepositoryImpl

class ShareReferralInviteViewModel(
    private val preference: PreferenceStore,
    private val driverRepository: DriverRepositoryImpl,
    private val referralRepository: ReferralNoticeSource,
) : BaseViewModel() {

    /**
     * Falls back to CAMBODIA when the stored region code has no matching configuration.
     */
    val region: RegionConfiguration = RegionConfiguration.fromCode(preference.region) ?: RegionConfiguration.CAMBODIA

    val referralCode: String = preference.referralCode

    /**
     * Returns null when no referral notice is cached or the notice has no invitee reward, so QR
     * and share events can carry no reward.
     */
    private fun buildInviteeRewardState(): ReferralInviteeUiModel? = referralRepository
        .getCachedReferralNotice()
        ?.inviteeReferralReward
        ?.toUiState()

    fun getCachedDriverModel() = driverRepository.cachedDriverModel


    fun getReferralCodeEvent() = referralCodeEvents.asSharedFlow()

    fun triggerReferralEvent(action: Disclaimer) {
        viewModelScope.launch {
            val event = when (action) {
                is Disclaimer.RewardsTab -> ReferralEvent.Init(referralCode = referralCode)
                is Disclaimer.FriendsTab -> ReferralEvent.Copy(referralCode = referralCode)
                is Disclaimer.TermsTab -> ReferralEvent.QR(referralInvitee = buildInviteeRewardState())
                is Disclaimer.FaqTab -> ReferralEvent.Share(
                    referralCode = referralCode,
                    referralInvitee = buildInviteeRewardState()
                )
            }
            // Under DROP_OLDEST, tryEmit does not suspend or fail; an unconsumed older event is
            // discarded instead.
            referralCodeEvents.tryEmit(event)
        }
    }

    // Keeps the latest event for new collectors; older ones are dropped when the buffer is full.
    private val referralCodeEvents =
        MutableSharedFlow<ReferralEvent>(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

}
