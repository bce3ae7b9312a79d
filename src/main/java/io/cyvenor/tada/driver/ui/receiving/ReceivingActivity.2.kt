package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import io.cyvenor.tada.driver.model.ChatDialogModel
import io.cyvenor.tada.driver.model.RideChatModel
import io.cyvenor.tada.driver.model.response.PenaltyExistanceCheckResponse
import io.cyvenor.tada.driver.ui.dialog.ConfirmBottomSheet
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog2
import io.cyvenor.tada.driver.ui.setting.emergencycontact.EmergencyContactActivity
import kotlinx.coroutines.flow.FlowCollector

fun ReceivingActivity.popChatDialog(model: ChatDialogModel) {
    // A missing rider rating is passed as "0".
    val chatDialog = ChatWithRiderDialog.newInstance(
        model.chatInfoModel.riderPhotoUrl,
        model.chatInfoModel.riderName,
        model.chatInfoModel.riderRating ?: "0",
        model.chatInfoModel.pickupAddress,
        model.chatInfoModel.requestTime,
        {},
        {
            // Once the call is confirmed, fetch the rider's phone number for this ride
            requestRiderCall(model.chatInfoModel) {
                rideViewModel.getRiderPhone(RideChatModel.toRide(model.chatInfoModel))
            }
        }
    )

    chatDialog.show(supportFragmentManager, null)
}

class ReceivingActivity_PenaltyDialogHandler(
    private val activity: ReceivingActivity,
) : FlowCollector<PenaltyExistanceCheckResponse> {
    override suspend fun emit(value: PenaltyExistanceCheckResponse) {
        // Only one penalty dialog at a time
        val dialog = activity.biometricDialogHolder
        // A new dialog is built only when none is held or the held one is no longer showing, so
        // values emitted while it is open are dropped. Its dismiss callback clears the holder so
        // the next value can show again.
        if (dialog == null || !dialog.isShowing) {
            activity.biometricDialogHolder = ConfirmDialog2(
                activity.context,
                null,
                value.message,
                {},
                { activity.biometricDialogHolder = null },
                true
            ).also(ConfirmDialog2::show)
        }
    }
}

fun ReceivingActivity_EmergencyContactPromptHandler(
    activity: ReceivingActivity
) = object : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            ConfirmBottomSheet
                .newInstance {
                    activity.startActivity(EmergencyContactActivity.createIntent(activity.context))
                }
                .show(activity.supportFragmentManager, null)
            // The view model is told the sheet was shown right after it is displayed, whether or
            // not the user confirms. A false value shows nothing.
            activity.rideViewModel.emergencyContactDialogShown()
        }
    }
}

suspend fun ReceivingActivity.NonSupportedRegionLifecycleCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ReceivingActivity
) {
    // repeatOnLifecycle starts a fresh collection each time the owner reaches the state and
    // cancels it when it drops below. This call suspends until the owner is destroyed, so it must
    // run in its own coroutine.
    owner.lifecycle.repeatOnLifecycle(state) {
        activity.rideViewModel.nonSupportedRegionPopUpUiState.collect(
            NonSupportedRegionCollector(activity)
        )
    }
}

suspend fun ReceivingActivity.collectOnAutoDispatchFailed(owner: LifecycleOwner, state: Lifecycle.State) {
    owner.lifecycle.repeatOnLifecycle(state) {
        rideViewModel.onChangeAutoDispatchFailed.collect(
            ApprovalResultCollector(this@collectOnAutoDispatchFailed)
        )
    }
}

class ReceivingActivity_AutoAcceptLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ReceivingActivity,
) {
    suspend fun collectOnLifecycle() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.driverViewModel.autoAcceptUiStateFlow.collect(AutoDispatchStateCollector(activity))
        }
    }
}

suspend fun ReceivingActivity.collectOnAutoDispatch(owner: LifecycleOwner, state: Lifecycle.State) {
    owner.lifecycle.repeatOnLifecycle(state) {
        rideViewModel.onChangeAutoDispatch.collect(AutoDispatchToastCollector(this@collectOnAutoDispatch))
    }
}
