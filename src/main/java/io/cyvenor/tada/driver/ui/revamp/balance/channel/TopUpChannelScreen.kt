/*
 * Shows the wallet top-up channel screen and forwards the user's input to TopUpChannelViewModel as
 * TopUpChannelAction values. The screen renders from the view model's state and reacts to its
 * effects: it opens a deep link (falling back to a Play Store URI) or finishes the activity. The
 * amount entry is an Android View layout inside a PopupWindow, hosted from Compose. Each text
 * change goes to the view model, which sends back a PinNavigation state that sets the alert colour
 * and enables the confirm button. On confirm, the amount is passed to the ABA Pay or Wing
 * callback, or opened in a web view for any other channel.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.channel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.binding.TopupAmountBinding
import app.designsystem.component.MvlLoadingBox
import app.ui.dialog.TopUpBlockedDialog
import app.balance2.TopUpBlockedDialogState
import app.bank.display.showToast
import app.ui.close
import app.ui.setOnSafeClickListener
import app.ui.textChanges
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.WalletTopUpChannel
import io.cyvenor.tada.driver.ui.revamp.balance.channel.ChannelScreenState.MaintenancePopUpState
import io.cyvenor.tada.driver.ui.revamp.balance.channel.ChannelScreenState.TopUpModalState
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity
import io.cyvenor.tada.driver.ui.wallet.PinNavigation
import io.cyvenor.tada.driver.ui.wallet.WalletViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import logging.Logger
import app.models.Currency
import app.mvi.collectAsEffectWithLifecycle
import app.theme.ColorPalette

/**
 * The popup and binding live only while the modal is in composition. When state.isVisible turns
 * false or no channel is selected, the early returns drop them and onDispose closes the window, so
 * the next show inflates a fresh layout. The suppression covers the touch listener below, which
 * never calls performClick.
 */
@SuppressLint("ClickableViewAccessibility")
@Composable
fun TopUpAmountModalEvent(
    state: TopUpModalState,
    checkTopUpAmount: (CharSequence, Currency) -> Unit,
    getAbaPayTopUpDeeplink: (String, String) -> Unit,
    getWingTopUpDeeplink: (String, String) -> Unit,
    onDismiss: () -> Unit
) {
    if (!state.isVisible) return
    val channel = state.selectedChannel ?: return
    val context = LocalContext.current
    val view = LocalView.current
    val binding = remember { TopupAmountBinding.inflate(LayoutInflater.from(context)) }
    val popupWindow = remember {
        PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            true
        ).apply {
            // The resize mode keeps the input field above the keyboard, and the always-visible
            // flag opens the keyboard as soon as the popup appears.
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            isFocusable = true
            update()
        }
    }
    // Keyed on Unit, so the popup is shown once each time the modal enters composition, anchored
    // to the bottom of the hosting Compose view.
    LaunchedEffect(Unit) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }
    with(binding) {
        // Without this, the popup window would stay on screen after state hides the modal, because
        // leaving composition does not remove a PopupWindow by itself.
        DisposableEffect(Unit) {
            onDispose {
                popupWindow.close()
            }
        }
        // These View updates run again on every recomposition, each time a new topUpAmountState
        // arrives.
        topupAmountEdit.requestFocus()
        accountIdTitleText.text = context.getString(channel.resId)
        val topUpCurrency = channel.topUpCurrency
        topupAmountInputLayout.hint =
            context.getString(
                R.string.label_amount,
                topUpCurrency.code
            )
        // One collector runs for the modal's lifetime. Every edit is sent with the channel's
        // currency, and the view model answers through state.topUpAmountState.
        LaunchedEffect(Unit) {
            topupAmountEdit.textChanges()
                .collectLatest { amount -> checkTopUpAmount(amount, topUpCurrency) }
        }
        // Cancel or Confirm colour the alert text red, and every other state colours it green.
        when (state.topUpAmountState) {
            is PinNavigation.Cancel, is PinNavigation.Confirm -> {
                tvTransactionAlert.setTextColor(
                    ContextCompat.getColor(context, R.color.red400)
                )
            }

            else -> {
                tvTransactionAlert.setTextColor(
                    ContextCompat.getColor(context, R.color.green410)
                )
            }
        }
        // Confirm is enabled only when the view model reports exactly PinNavigation.Finish.
        val enabled = PinNavigation.Finish == state.topUpAmountState
        topupConfirmButton.setEnabled(enabled)
        // Releasing a touch anywhere on the popup's outer layout closes it. Returning true
        // consumes every touch event on that layout.
        topupAmountPopupLayout.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                popupWindow.close()
            }
            true
        }
        topupConfirmButton.setOnSafeClickListener {
            val amount = topupAmountEdit.text.toString().toDoubleOrNull()
            // Text that is not a number, is zero or is negative is ignored with no feedback.
            if (amount == null || amount <= 0.0) {
                return@setOnSafeClickListener
            }
            // A currency missing from TOP_UP_MAX_AMOUNT falls back to 50.0. For example, an amount
            // of 60 in that case shows the limit toast and stops.
            val topupLimit =
                WalletViewModel.TOP_UP_MAX_AMOUNT[topUpCurrency] ?: 50.0
            if (amount > topupLimit) {
                // The toast appears only when the context is an Activity; otherwise the over-limit
                // amount is rejected silently.
                if (context is Activity) {
                    context.showToast(context.getString(R.string.toast_topup_limit))
                }
                return@setOnSafeClickListener
            }
            // The English locale keeps lowercasing the same on every device, so the URL path does
            // not change with the user's language.
            val channelName = channel.name.lowercase(Locale.ENGLISH)
            val currencyName = topUpCurrency.name
            // BigDecimal.valueOf uses the double's decimal string, so 10.5 at scale 2 gives
            // "10.50". Extra digits are rounded half up, for example 10.555 at scale 2 gives
            // "10.56".
            val requestedAmount =
                BigDecimal.valueOf(amount).setScale(topUpCurrency.scale, RoundingMode.HALF_UP).toPlainString()
            // ABA Pay and Wing get the rounded amount string through their callbacks. Any other
            // channel opens a web view whose URL carries the channel, currency and rounded amount,
            // while RequestTopUp receives the unrounded double.
            when (channel) {
                WalletTopUpChannel.ABAPAY -> {
                    getAbaPayTopUpDeeplink(requestedAmount, currencyName)
                }

                WalletTopUpChannel.Wing -> {
                    getWingTopUpDeeplink(requestedAmount, currencyName)
                }

                else -> {
                    val intent = CustomWebViewActivity.createIntent(
                        context,
                        "https://backend.topup.example/paysvc/topup/$channelName?currency=$currencyName&amount=$requestedAmount",
                        false,
                        CustomWebViewActivity.BridgeAction.RequestTopUp(amount),
                        true
                    )
                    context.startActivity(intent)
                }
            }

            // Closing after dispatch also fires the dismiss listener, so the view model receives
            // OnDismissTopUpAmountModal.
            popupWindow.close()

        }
        // This listener is replaced on every recomposition. Any close path (outside tap, confirm
        // or dispose) ends up calling onDismiss.
        popupWindow.setOnDismissListener {
            onDismiss()
        }
    }
}

/**
 * Collects state with lifecycle awareness and keeps every decision in the view model; this
 * composable only maps state to UI and effects to Android calls.
 */
@Composable
fun TopUpChannelScreen(
    viewModel: TopUpChannelViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val state by viewModel.state.collectAsStateWithLifecycle()
    val effect = viewModel.effect
    val action = viewModel.actions
    // A back press becomes TopUpChannelAction.Back instead of default handling, so leaving the
    // screen happens only through the view model.
    BackHandler {
        action.invoke(TopUpChannelAction.Back)
    }
    effect.collectAsEffectWithLifecycle {
        when (it) {
            is TopUpChannelEffect.OpenDeepLink -> {
                openUriOrPlayStore(context, it.uri, it.playStoreUri)
            }

            // The activity is finished only when the context is an Activity; with any other
            // context the effect does nothing.
            TopUpChannelEffect.Finish -> (context as? Activity)?.finish()
        }
    }
    MvlLoadingBox(
        state.loading
    ) {
        // The outer box pads for the navigation bar on a white background, and the content pads
        // for the status bar on gray100.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .windowInsetsPadding(WindowInsets.navigationBars),
            contentAlignment = Alignment.TopStart
        ) {
            TopUpChannelContent(
                Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .background(ColorPalette.gray100),
                action
            )
            // The maintenance dialog and the amount modal are drawn over the content. Each one
            // renders nothing when its state has nothing to show.
            TopUpMaintenanceEvent(state.maintenancePopUpState) {
                action.invoke(TopUpChannelAction.OnDismissMaintenancePopUp)
            }
            TopUpAmountModalEvent(
                state = state.topUpModalState,
                checkTopUpAmount = { amount, currency ->
                    action.invoke(
                        TopUpChannelAction.CheckTopUpAmount(
                            amount,
                            currency
                        )
                    )
                },
                getAbaPayTopUpDeeplink = { amount, currencyName ->
                    action.invoke(
                        TopUpChannelAction.GetAbaPayTopUpDeeplink(
                            amount,
                            currencyName
                        )
                    )
                },
                getWingTopUpDeeplink = { amount, currencyName ->
                    action.invoke(
                        TopUpChannelAction.GetWingTopUpDeeplink(
                            amount,
                            currencyName
                        )
                    )
                },
                onDismiss = {
                    action.invoke(TopUpChannelAction.OnDismissTopUpAmountModal)
                }
            )
        }
    }
}

/**
 * The dialog is passed visible = true, so it disappears only when the state's maintenanceMessage
 * becomes null after OnDismissMaintenancePopUp.
 */
@Composable
fun TopUpMaintenanceEvent(
    state: MaintenancePopUpState,
    onDismiss: () -> Unit
) {
    val message = state.maintenanceMessage ?: return
    TopUpBlockedDialog(
        visible = true,
        state = TopUpBlockedDialogState(
            blockType = TopUpBlockedDialogState.BlockType.Maintenance,
            message = message
        ),
        onConfirm = onDismiss
    )
}

/**
 * The URI is tried first. Only when no activity can handle it is the Play Store URI opened, and
 * only if it is non-empty. Errors from that second attempt are logged, while exceptions other than
 * ActivityNotFoundException from the first attempt propagate.
 */
private fun openUriOrPlayStore(context: Context, uri: String, playStoreUri: String?) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    } catch (_: ActivityNotFoundException) {
        try {
            if (!playStoreUri.isNullOrEmpty()) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUri)))
            }
        } catch (throwable: Exception) {
            Logger.e(throwable)
        }
    }
}
