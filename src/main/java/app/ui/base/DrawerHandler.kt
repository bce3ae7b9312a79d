package app.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.bank.display.showToast
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.BannerModel
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import io.cyvenor.tada.driver.ui.referral.ReferralDialogFragment
import io.cyvenor.tada.driver.ui.referral.ShareReferralNoticeActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

class DrawerHandler() {

    // Forwards every UI effect of the view model to the handler while the owner is in [state].
    private inner class LifecycleCollector4(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: BaseActivity,
    ) {
        suspend operator fun invoke(drawerViewModel: DrawerViewModel) {
            // repeatOnLifecycle runs the block each time the owner reaches [state] and cancels it
            // when the owner drops below, so this call only returns once the lifecycle is
            // destroyed or the caller is cancelled.
            owner.lifecycle.repeatOnLifecycle(state) {
                // collectLatest cancels handling of an effect that is still suspended when the
                // next one arrives.
                drawerViewModel.uiEffect.collectLatest {
                    handleUiEvent(activity, it)
                }
            }
        }
    }

    private class LifecycleCollector5(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: BaseActivity,
    ) {
        suspend operator fun invoke(drawerViewModel: DrawerViewModel) {
            owner.lifecycle.repeatOnLifecycle(state) {
                drawerViewModel.referralInfoResponse.collectLatest { emit(it) }
            }
        }

        private suspend fun emit(value: DrawerViewModel.ReferralInfoEvent) {
            when (value) {
                is DrawerViewModel.ReferralInfoEvent.ReferralCodeInfoEvent -> {
                    activity.startActivity(
                        ShareReferralNoticeActivity.createIntent(
                            activity,
                            value.referralCodeInfo
                        )
                    )
                }
                is DrawerViewModel.ReferralInfoEvent.ErrorEvent -> {
                    // Only this error code gets a dialog. Its text falls back to the generic
                    // resource when the error has no message.
                    if (value.error?.code == "referral_code_block") {
                        MessageDialog(
                            activity,
                            activity.getString(R.string.common_winderful_tada),
                            value.error.message
                                ?: activity.getString(R.string.error_you_couldnt_use_this_service),
                            negativeButtonText = activity.getString(R.string.common_ok),
                            isOverlayEnable = true
                        ).show()
                    } else {
                        // All other errors, including a null error, end in a toast with whatever
                        // message is present.
                        showToast(activity, value.error?.message)
                    }
                }
            }
        }
    }

    private inner class LifecycleCollector6(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State
    ) : FlowCollector<BannerModel> {
        override suspend fun emit(value: BannerModel) {
            showBanner(value)
        }

        suspend operator fun invoke(drawerViewModel: DrawerViewModel) {
            owner.lifecycle.repeatOnLifecycle(state) {
                // Plain collect, unlike the other collectors, so each banner reaches showBanner in
                // order and none is cancelled by a newer one.
                drawerViewModel.banner.collect(this@LifecycleCollector6)
            }
        }

    }

    private class LifecycleCollector7(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: BaseActivity,
    ) {
        suspend operator fun invoke(drawerViewModel: DrawerViewModel) {
            owner.lifecycle.repeatOnLifecycle(state) {
                drawerViewModel.navigateToQrDialog.collectLatest {
                    // With a null tag, each emission adds a new dialog fragment even if one is
                    // already showing.
                    ReferralDialogFragment.newInstance(it)
                        .show(
                            activity.supportFragmentManager,
                            null
                        )
                }
            }
        }
    }
}
