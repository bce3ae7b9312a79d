/*
 * Renders the balance screen from a view model that follows an MVI pattern. It reads the view
 * model's state, and sends user input, deep-link flags and resume events back as PaymentEvent
 * actions. Each side effect the view model emits becomes one UI action: a clipboard write, an
 * activity launch, a fragment sheet, a local toast, or composable dialog or bottom-sheet content
 * that is handed up through rootActions. The same observed state drives the main content and the
 * visibility flags inside the dialog lambdas. rememberLifecycleEvent turns lifecycle callbacks
 * into Compose state, and that state is what triggers the resume refresh.
 */
package app.balance2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.designsystem.component.MvlToastMessage
import app.liability.CashOutTransferSheet
import app.liability.IrasTooltipDialog
import app.mvi.ActionHandler
import app.mvi.collectAsEffectWithLifecycle
import app.ui.dialog.AvailableWithdrawalBottomSheet
import app.ui.dialog.CashOutConfirmDialog
import app.ui.dialog.CashOutLimitCountOverDialog
import app.ui.dialog.CashOutMaintenanceDialog
import app.ui.dialog.IrasDisclaimerDialog
import app.ui.dialog.IrasStartPrefillingDialog
import app.ui.dialog.NeedAdminApprovalDialog
import app.ui.dialog.TopUpBlockedDialog
import app.ui.dialog.TopUpDisabledBottomSheet
import app.ui.dialog.UnderReviewBottomSheet
import app.ui.dialog.UpdateBankingDetailsDialog
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.faqscreen.FaqActivity
import io.cyvenor.tada.driver.ui.faqscreen.TotalReserves
import io.cyvenor.tada.driver.ui.registration.banking.RegistrationBankingActivity
import io.cyvenor.tada.driver.ui.registration.banking.RegistrationDgBankingActivity
import io.cyvenor.tada.driver.ui.registration.isDocumentGuideApplied
import io.cyvenor.tada.driver.ui.revamp.balance.channel.TopUpChannelActivity
import io.cyvenor.tada.driver.ui.wallet.IrasOptInState
import io.cyvenor.tada.driver.ui.wallet.WalletTransactionCompleteActivity
import io.cyvenor.tada.driver.ui.walletconfirmpin.WalletConfirmPinActivity
import ui.balance.bullet.TopUpTadaBalanceScreen

@Composable
fun MyBalanceScreen(
    shouldTopUp: Boolean,
    singleScreen: Boolean,
    fragmentManager: FragmentManager,
    rootActions: ActionHandler,
    viewModel: MyBalanceViewModel = hiltViewModel<MyBalanceViewModel>(),
) {
    // Context is captured once per composition and used later inside effect handlers and click
    // lambdas to read system services and start activities.
    val context = LocalContext.current
    // state is a delegated State, so each lambda below that reads state.x reads the current value
    // when it runs or recomposes, not the value at the time the effect arrived.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val sideEffects = viewModel.effect
    val actions = viewModel.actions

    // This starts as ON_ANY and becomes each event the lifecycle delivers. The LaunchedEffect
    // below is keyed on it, so it restarts on every change.
    val lifecycleEvent = rememberLifecycleEvent()

    // The toast text is kept here with plain remember, not in the view model state, so it is lost
    // if the composition is recreated. Only ShowToast and HideToast effects change it.
    val toastMessage = remember { mutableStateOf<String?>(null) }

    // This runs on first composition and again whenever either flag changes. The single-screen
    // flag is always sent before the top-up flag, so the view model knows the mode before it
    // handles the deep link.
    LaunchedEffect(shouldTopUp, singleScreen) {
        actions(PaymentEvent.OnSingleScreen(singleScreen))
        actions(PaymentEvent.OnDeepLinkTopUp(shouldTopUp))
    }

    // Only ON_RESUME sends an action. A lifecycle observer added while the owner is already
    // resumed is caught up through ON_RESUME, so the first display also triggers OnResume, and so
    // does every later return to the foreground.
    LaunchedEffect(lifecycleEvent) {
        when (lifecycleEvent) {
            Lifecycle.Event.ON_RESUME -> {
                actions(PaymentEvent.OnResume)
            }

            else -> {}
        }
    }

    // Each effect's payload is frozen into the lambdas built here. Dialog visibility, in contrast,
    // comes from live state, so the view model can hide a dialog later by flipping its flag
    // without emitting a new effect.
    sideEffects.collectAsEffectWithLifecycle { effect ->
        when (effect) {
            is WalletSideEffect.CopyToClipboard -> {
                // The safe cast leaves clipboard null if the service is not a ClipboardManager,
                // and then the copy is silently skipped.
                val clipboard =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboard?.setPrimaryClip(ClipData.newPlainText("Text", effect.text))
            }

            is WalletSideEffect.ShowAvailableForWithdrawalInHoursBottomModal -> {
                // A null modal state ends this effect's handling early through the labeled return,
                // so no bottom sheet is requested.
                val availableWithdrawalBottomModalState = effect.availableWithdrawalBottomModalState
                    ?: return@collectAsEffectWithLifecycle
                // Dialogs and sheets are not composed in this function. Their content lambdas are
                // wrapped in action objects and passed to rootActions, and the caller decides
                // where they appear.
                rootActions(
                    ShowAvailableForWithdrawalInHoursBottomModal(
                        bottomSheetContent = {
                            AvailableWithdrawalBottomSheet(
                                visible = state.availableWithdrawalBottomModalVisible,
                                state = availableWithdrawalBottomModalState,
                                onDismiss = { actions(PaymentEvent.OnDismissAvailableWithdrawalBottomModal) },
                            )
                        },
                    )
                )
            }

            is WalletSideEffect.DialogEffect.ShowCashOutAmountDialog -> {
                // This is the only effect shown through the FragmentManager rather than
                // rootActions. Its callback forwards the chosen goal status and receiver bank code
                // as a confirm event.
                val cashOutAmountDialog = CashOutTransferSheet(
                    effect.cashOutAmountDialogState.priceFormatter,
                    effect.cashOutAmountDialogState.balanceMe,
                    effect.cashOutAmountDialogState.region,
                ) { goalStatus, receiverBankCode ->
                    actions(PaymentEvent.OnConfirmCashOutAmountDialog(goalStatus, receiverBankCode))
                }
                // The sheet is shown with a null tag, so the FragmentManager cannot look it up by
                // tag later.
                cashOutAmountDialog.show(fragmentManager, null)
            }

            is WalletSideEffect.DialogEffect.ShowCashOutConfirmDialog -> {
                // onConfirm sends back the original amount and pay method from the effect's own
                // dialog state, not from any newer screen state.
                rootActions(
                    ShowCashOutMaintenanceDialog(
                        dialogContent = {
                            CashOutConfirmDialog(
                                isVisible = state.cashOutConfirmdialogVisible,
                                state = effect.cashOutConfirmDialogState,
                                onDismiss = { actions(PaymentEvent.OnDismissCashOutConfirmDialog) },
                                onConfirm = { actions(PaymentEvent.OnConfirmCashOutConfirmDialog(effect.cashOutConfirmDialogState.originalAmount, effect.cashOutConfirmDialogState.payMethod)) },
                            )
                        }
                    )
                )
            }

            is WalletSideEffect.DialogEffect.ShowCashOutLimitCountOverDialog -> {
                rootActions(
                    ShowCashOutLimitCountOverDialog(
                        dialogContent = {
                            CashOutLimitCountOverDialog(
                                show = state.cashOutLimitCountOverDialogVisible,
                                state = effect.cashOutLimitCountOverDialogState,
                                onConfirm = { actions(PaymentEvent.OnConfirmCashOutLimitCountOverDialog) },
                            )
                        },
                    )
                )
            }

            is WalletSideEffect.DialogEffect.ShowCashOutMaintenanceDialog -> {
                rootActions(
                    ShowCashOutMaintenanceDialog(
                        dialogContent = {
                            CashOutMaintenanceDialog(
                                showDialog = state.cashOutMaintenanceDialogVisible,
                                state = effect.cashOutMaintenanceDialogState,
                                onConfirm = { actions(PaymentEvent.OnConfirmCashOutMaintenanceDialog) },
                            )
                        },
                    )
                )
            }

            is WalletSideEffect.DialogEffect.ShowNeedAdminApprovalDialog -> {
                rootActions(
                    ShowNeedAdminApprovalDialog(
                        dialogContent = {
                            NeedAdminApprovalDialog(
                                visible = state.needAdminApprovalDialogVisible,
                                state = effect.needAdminApprovalDialogState,
                                onConfirm = { actions(PaymentEvent.OnConfirmNeedAdminApprovalDialog) },
                            )
                        },
                    )
                )
            }

            is ToBankingDetailNavigation -> {
                // The activity is chosen by isDocumentGuideApplied with the effect's region and
                // driver type. Only the document-guide variant receives documentActionType. For
                // example, if the check returns true, RegistrationDgBankingActivity opens;
                // otherwise RegistrationBankingActivity opens with just the context.
                val intent =
                    if (isDocumentGuideApplied(effect.region, effect.driverType)) RegistrationDgBankingActivity.createIntentFromWallet(
                        context,
                        effect.documentActionType
                    )
                    else RegistrationBankingActivity.createIntentFromWallet(
                        context
                    )

                // The activity is started from the composable's context, so it joins that
                // context's task.
                context.startActivity(intent)
            }

            is WalletSideEffect.ShowToast -> {
                // Setting the message recomposes MvlToastMessage below with the new text.
                toastMessage.value = effect.message
            }

            WalletSideEffect.HideToast -> {
                // This is the only place the local toast is cleared. The toast's own onDismiss
                // just reports OnDismissToast and waits for this effect.
                toastMessage.value = null
            }

            is ToTransactionCompleteNavigation -> {
                context.startActivity(
                    WalletTransactionCompleteActivity.createIntent(
                        context,
                        effect.balanceItem,
                        effect.region
                    )
                )
            }

            is ToWalletPinNavigation -> {
                // All six values from the effect are passed straight into the PIN confirmation
                // intent, in the order createIntent takes them.
                context.startActivity(
                    WalletConfirmPinActivity.createIntent(
                        context,
                        effect.pinStatus,
                        effect.balanceMeModel,
                        effect.publicKey,
                        effect.token,
                        effect.amount
                    )
                )
            }

            // This effect carries no payload, so the sheet has nothing but its visibility flag and
            // a dismiss event.
            WalletSideEffect.ShowUnderReviewBottomModal -> {
                rootActions(
                    UnderReviewBottomModal(
                        bottomSheetContent = {
                            UnderReviewBottomSheet(
                                isVisible = state.underReviewBottomModalVisible,
                                onDismiss = { actions(PaymentEvent.OnDismissUnderReviewBottomModal) },
                            )
                        },
                    )
                )
            }

            // This object effect opens the FAQ screen at the TotalReserves entry.
            ToTotalReservesFaqNavigation -> {
                context.startActivity(FaqActivity.createIntent(context, TotalReserves))
            }

            is ShowIrasTooltipDialog2 -> {
                // The opt-in state in the effect sets three things. The close button shows only
                // for OptIn. The button label is tooltip_opt_switch for Idle, button_cancel for
                // OptIn, and empty for any other state. A click closes the dialog for Idle,
                // requests opt-out for OptIn, and does nothing otherwise.
                rootActions(
                    ShowIrasTooltipDialog(
                        dialogContent = {
                            IrasTooltipDialog(
                                isVisible = state.irasTooltipDialogVisible,
                                showCloseButton = effect.irasTooltipDialogState.irasOptInState is IrasOptInState.OptIn,
                                textHtml = effect.irasTooltipDialogState.desc,
                                buttonText = when (effect.irasTooltipDialogState.irasOptInState) {
                                    is IrasOptInState.Idle -> stringResource(R.string.tooltip_opt_switch)
                                    is IrasOptInState.OptIn -> stringResource(R.string.button_cancel)
                                    else -> ""
                                },
                                language = effect.irasTooltipDialogState.language,
                                onClick = {
                                    when (effect.irasTooltipDialogState.irasOptInState) {
                                        is IrasOptInState.Idle -> { actions(PaymentEvent.OnCloseIrasTooltipDialog) }
                                        is IrasOptInState.OptIn -> { actions(PaymentEvent.OnClickWishToOptOutButton) }
                                        else -> {}
                                    }
                                },
                                onCloseButtonClicked = { actions(PaymentEvent.OnCloseIrasTooltipDialog) },
                            )
                        }
                    )
                )
            }

            is ShowIrasDisclaimerDialog2 -> {
                // Agree and cancel each become their own event, so the view model decides what
                // follows from either choice.
                rootActions(
                    ShowIrasDisclaimerDialog(
                        dialogContent = {
                            IrasDisclaimerDialog(
                                showDialog = state.irasDisclaimerDialogVisible,
                                state = effect.irasDisclaimerDialogState,
                                onAgree = { actions(PaymentEvent.OnAgreeIrasDisclaimerDialog) },
                                onCancel = { actions(PaymentEvent.OnCancelIrasDisclaimerDialog) },
                            )
                        }
                    )
                )
            }

            is ShowIrasStartPrefillingDialog2 -> {
                // This follows the same agree and cancel pattern as the disclaimer dialog, but
                // with prefilling events.
                rootActions(
                    ShowIrasStartPrefillingDialog(
                        dialogContent = {
                            IrasStartPrefillingDialog(
                                visible = state.irasStartPrefillingDialogVisible,
                                state = effect.irasStartPrefillingDialogState,
                                onAgree = { actions(PaymentEvent.OnAgreeIrasPrefilling) },
                                onCancel = { actions(PaymentEvent.OnCancelIrasPrefilling) },
                            )
                        }
                    )
                )
            }

            is WalletSideEffect.DialogEffect.ShowUpdateBankingDetailsDialog -> {
                // onSubmit returns the dialog state carried by the effect to the view model
                // unchanged.
                rootActions(
                    ShowUpdateBankingDetailsDialog(
                        dialogContent = {
                            UpdateBankingDetailsDialog(
                                isVisible = state.updateBankingDetailsDialogVisible,
                                state = effect.updateBankingDetailDialogState,
                                onDismiss = { actions(PaymentEvent.OnDismissUpdateBankingDetailsDialog) },
                                onSubmit = { actions(PaymentEvent.OnSubmitUpdateBankingDetailsDialog(effect.updateBankingDetailDialogState))},
                            )
                        }
                    )
                )
            }

            // This object effect opens the top-up channel picker with no extra data.
            ToSelectChannelNavigation -> {
                context.startActivity(TopUpChannelActivity.createIntent(context))
            }

            is ShowTadaBalanceBottomModalNavigation -> {
                // Unlike the other sheets, the content reads the whole tadaBalanceBottomModalState
                // from live state, not from the effect. Copy clicks pass their argument through
                // OnClickCopyButton, and the sheet reports a consumed toast through
                // OnDismissTadaBalanceToast.
                rootActions(
                    ShowTadaBalanceBottomModal(
                        bottomSheetContent = {
                            TopUpTadaBalanceScreen(
                                uiState = state.tadaBalanceBottomModalState,
                                onCopyButtonClicked = { actions(PaymentEvent.OnClickCopyButton(it)) },
                                onCloseButtonClicked = { actions(PaymentEvent.OnDismissTadaBalanceBottomModal) },
                                onToastMessageConsumed = { actions(PaymentEvent.OnDismissTadaBalanceToast) },
                            )
                        }
                    )
                )
            }

            is ShowTopUpBlockedDialogNavigation -> {
                // Confirming the blocked dialog sends a dismiss event, so the only way out is
                // closing it.
                rootActions(
                    ShowTopUpBlockedDialog(
                        dialogContent = {
                            TopUpBlockedDialog(
                                visible = state.topUpBlockedDialogVisible,
                                state = effect.topUpBlockedDialogState,
                                onConfirm = { actions(PaymentEvent.OnDismissTopUpBlockedDialog) },
                            )
                        }
                    )
                )
            }

            is ShowTopUpDisabledBottomModalNavigation -> {
                // Tapping the link in the sheet opens a mail composer addressed to the given
                // email, without going through the view model.
                rootActions(
                    ShowTopUpDisabledBottomModal(
                        bottomSheetContent = {
                            TopUpDisabledBottomSheet(
                                visible = state.topUpDisabledBottomModalVisible,
                                state = effect.topUpDisabledBottomModalState,
                                onClickLink = { email ->
                                    try {
                                        // Any exception from building the URI or starting the
                                        // activity is caught below, such as when no app handles
                                        // ACTION_SENDTO. It is logged with Timber, so a tap cannot
                                        // crash the screen.
                                        val uri = Uri.parse("mailto:$email")
                                        val intent = Intent(Intent.ACTION_SENDTO, uri)
                                        context.startActivity(intent)
                                    } catch (e: Exception) {
                                        timber.log.Timber.e(e)
                                    }
                                },
                                onDismiss = { actions(PaymentEvent.OnDismissTopUpDisabledBottomModal) },
                            )
                        }
                    )
                )
            }
        }
    }

    // The toast is declared after the content, so it draws on top of it in the top-start aligned
    // Box.
    Box(contentAlignment = Alignment.TopStart) {
        // The main content gets only slices of state plus the action handler, so all its input
        // goes through the view model too.
        MyBalanceContent(
            isLoading = state.loading,
            bankingDetailsState = state.bankingDetailsState,
            balanceInformationState = state.balanceInformationState,
            irasState = state.irasState,
            actions = actions,
        )
        // A null message shows no toast.
        MvlToastMessage(
            message = toastMessage.value,
            onDismiss = { actions(PaymentEvent.OnDismissToast) },
        )
    }
}

/**
 * Exposes the latest event from the owner's lifecycle as Compose state, so callers recompose or
 * restart keyed effects each time it changes.
 */
@Composable
fun rememberLifecycleEvent(lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current): Lifecycle.Event {
    // ON_ANY is the starting value before any real event arrives, and callers matching specific
    // events ignore it.
    var state by remember {
        mutableStateOf(Lifecycle.Event.ON_ANY)
    }
    // Keying on lifecycleOwner means that when the owner changes, the old observer is removed and
    // a new one is registered on the new owner.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            state = event
        }
        // When added, the observer is caught up with events up to the owner's current state, so
        // the returned value quickly reaches the real state.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // Removing the observer on dispose stops a lifecycle that outlives this composition
            // from holding the observer and writing to stale state.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    return state
}
