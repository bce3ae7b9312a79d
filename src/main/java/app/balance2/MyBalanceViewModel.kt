/*
 * Runs the wallet balance screen in an MVI style: handleActions sends each PaymentEvent to a
 * private helper, which changes WalletState through updateState, sends a one-off WalletSideEffect,
 * or starts a launchWithLoading coroutine that calls a use case or the region processor. On
 * OnResume the wallet info is fetched and turned into a region-specific CashOutViewModel held in
 * walletProcessor, and totals, top-up, cash-out and IRAS state are then read from it. Handlers
 * that touch walletProcessor before the first successful fetch hit an uninitialized lateinit
 * property and throw. Most dialog flags in state are set together with an effect and reset by a
 * matching dismiss, cancel or confirm event.
 */
package app.balance2

import android.util.Base64
import app.balance2.BankingDetailsState.BankInformation
import app.balance2.BankingDetailsState.ButtonStatus
import app.balance2.TopUpBlockedDialogState.BlockType
import app.bank.display.AppResources
import app.bank.display.PhoneNumberParser
import app.bank.display.PreferenceStore
import app.bank.display.getBankDisplayName
import app.compose.util.PriceFormatter
import app.driver.api.Resource
import app.mvi.BaseMviViewModel
import app.models.DeliveryType
import app.wallet.CashOutViewModel
import app.wallet.CashOutViewModelImpl
import app.wallet.CommonWalletActor
import app.wallet.HkWalletProcessor
import app.wallet.ThaiWalletProcessor
import app.wallet.VerifiedWalletProcessor
import app.wallet.WalletFacade
import app.wallet.WalletStateFacade
import balance.usecase.CheckCashOutMaintenanceUseCase
import balance.usecase.CheckTopUpMaintenanceUseCase
import balance.usecase.GetIrasDescriptionUseCase
import balance.usecase.GetIrasDescriptionUseCase.IrasDescriptionKey
import balance.usecase.GetWalletInfoUseCase
import balance.usecase.GetWalletInfoUseCase.ResultModel
import balance.usecase.OptInIrasUseCase
import balance.usecase.OptOutIrasUseCase
import balance.usecase.TopUpWalletUseCase
import dc.RequestOtpUseCase
import dc.WalletSecretUseCase
import driver.usecase.DriverFetchUseCase
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.WalletTransferUseCase
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.BankInfoModel
import io.cyvenor.tada.driver.model.ChangeApplicationType
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.model.type.DocumentStatus
import io.cyvenor.tada.driver.ui.wallet.IrasOptInState
import io.cyvenor.tada.driver.ui.wallet.IrasState
import io.cyvenor.tada.driver.ui.wallet.TopUpTadaBalanceUiState
import io.cyvenor.tada.driver.ui.wallet.WalletEvent
import org.apache.commons.text.StringEscapeUtils
import org.joda.time.DateTime
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import usecase.VerifyBankAccountInfoUseCase

/**
 * Some dependencies are used here directly (wallet info, IRAS description, opt-in and opt-out,
 * driver document, resources, preferences). The rest are only passed on to whichever processor
 * createWalletProcessor builds.
 */
class MyBalanceViewModel(
    private val getWalletInfoUseCase: GetWalletInfoUseCase,
    private val requestTransferUseCase:WalletTransferUseCase,
    private val resourceProvider: AppResources,
    private val checkCashOutMaintenanceUseCase: CheckCashOutMaintenanceUseCase,
    private val getDriverUseCase: DriverFetchUseCase,
    private val getIrasDescriptionUseCase: GetIrasDescriptionUseCase,
    private val optInIrasUseCase: OptInIrasUseCase,
    private val optOutIrasUseCase: OptOutIrasUseCase,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val requestOtpUseCase: RequestOtpUseCase,
    private val getWalletSecretUseCase: WalletSecretUseCase,
    private val verifyBankAccountInfoUseCase: VerifyBankAccountInfoUseCase,
    private val getTopUpWalletUseCase: TopUpWalletUseCase,
    private val checkTopUpMaintenanceUseCase: CheckTopUpMaintenanceUseCase,
    private val preference: PreferenceStore,
    private val priceFormatter: PriceFormatter,
    private val fusedLocationProviderClient: location3.LocationClient,
    private val phoneNumberUtilProvider: PhoneNumberParser,
) : BaseMviViewModel<WalletState, PaymentEvent, WalletSideEffect>(
    PaymentEvent::class
) {
    /**
     * Set from a deep link before the wallet is loaded. It is read and reset only inside
     * fetchWalletInfo, after the processor exists, so the deep-link top-up runs once per true
     * value.
     */
    private var shouldTopUp: Boolean = false
    /**
     * Rebuilt on every successful fetch, so each getter call reflects the most recent wallet info.
     * Every helper that reads it must run after fetchWalletInfo has assigned it at least once.
     */
    private lateinit var walletProcessor : CashOutViewModel

    // region : helper
    private fun setShouldTopUp(shouldTopUp: Boolean) {
        // The qualified this is needed because the parameter has the same name as the property; a
        // bare assignment would only reassign the parameter.
        this@MyBalanceViewModel.shouldTopUp = shouldTopUp
    }

    /**
     * A null bankInfo hides the banking section but still fills it with empty name and number. The
     * side button status is kept only for a registered account, and navigateBankRegister relies on
     * that.
     */
    private fun updateBankingDetails(bankInfo: BankInfoModel?) {
        // When bankInfo is null the status string is empty. It is computed even when the button
        // will not be shown.
        val bankingDetailStatus = ButtonStatus.fromValue(bankInfo?.bankInfoDocumentStatus.orEmpty())
        updateState {
            copy(
                bankingDetailsState = bankingDetailsState.copy(
                    isVisible = bankInfo != null,
                    bankInformation = BankInformation(
                        bankProfileImage = walletProcessor.getBankProfileType(),
                        bankName = getBankDisplayName(
                            resourceProvider = resourceProvider,
                            code = bankInfo?.bankName.orEmpty(),
                            // This is just a safe default provider
                            region = RegionConfiguration.fromCode(code = preference.region) ?: RegionConfiguration.SINGAPORE
                        ),
                        accountNumber = bankInfo?.bankAccountNumber.orEmpty(),
                    ),
                    // Only show the button status if the bank account is registered
                    buttonStatus = if(bankInfo?.isBankRegistered() == true) bankingDetailStatus else null
                )
            )
        }
    }

    /**
     * Chooses the processor class from the region in the wallet info. Singapore and Hong Kong also
     * get the driver fetch use case, Thailand alone gets the top-up use cases, and Cambodia alone
     * gets OTP, wallet secret, bank verification, phone parsing and location. Any region not
     * listed reaches the else branch and throws NoWhenBranchMatchedException, which escapes from
     * the fetch coroutine.
     */
    private fun createWalletProcessor(resultModel: ResultModel) : CashOutViewModel {
        return when (resultModel.regionModel?.region) {
            RegionConfiguration.SINGAPORE -> WalletStateFacade(
                walletInfo = resultModel,
                requestTransferUseCase = requestTransferUseCase,
                checkCashOutMaintenanceUseCase = checkCashOutMaintenanceUseCase,
                getDriverUseCase = getDriverUseCase,
                resourceProvider = resourceProvider,
                preference = preference,
                priceFormatter = priceFormatter
            )

            // A missing region model or region falls back to the same implementation as Indonesia
            // and Ethiopia.
            RegionConfiguration.INDONESIA, null -> CommonWalletActor(
                walletInfo = resultModel,
                requestTransferUseCase = requestTransferUseCase,
                checkCashOutMaintenanceUseCase = checkCashOutMaintenanceUseCase,
                resourceProvider = resourceProvider,
                preference = preference,
                priceFormatter = priceFormatter
            )

            // The only branch given the top-up wallet and top-up maintenance use cases.
            RegionConfiguration.THAILAND -> ThaiWalletProcessor(
                walletInfo = resultModel,
                requestTransferUseCase = requestTransferUseCase,
                getTopUpWalletUseCase = getTopUpWalletUseCase,
                checkTopUpMaintenanceUseCase = checkTopUpMaintenanceUseCase,
                checkCashOutMaintenanceUseCase = checkCashOutMaintenanceUseCase,
                resourceProvider = resourceProvider,
                preference = preference,
                priceFormatter = priceFormatter,
            )

            // The only branch given OTP, wallet secret, bank account verification and the location
            // client.
            RegionConfiguration.CAMBODIA -> VerifiedWalletProcessor(
                walletInfo = resultModel,
                requestOtpUseCase = requestOtpUseCase,
                getWalletSecretUseCase = getWalletSecretUseCase,
                verifyBankAccountInfoUseCase = verifyBankAccountInfoUseCase,
                checkCashOutMaintenanceUseCase = checkCashOutMaintenanceUseCase,
                preference = preference,
                phoneNumberUtilProvider = phoneNumberUtilProvider,
                priceFormatter = priceFormatter,
                resourceProvider = resourceProvider,
                fusedLocationProviderClient = fusedLocationProviderClient,
                requestTransferUseCase = requestTransferUseCase,
            )

            // Same implementation and arguments as the Indonesia and null branch.
            RegionConfiguration.ETHIOPIA -> CommonWalletActor(
                walletInfo = resultModel,
                requestTransferUseCase = requestTransferUseCase,
                checkCashOutMaintenanceUseCase = checkCashOutMaintenanceUseCase,
                resourceProvider = resourceProvider,
                preference = preference,
                priceFormatter = priceFormatter
            )
            // Vietnam gets WalletFacade with the common set of dependencies.
            RegionConfiguration.VIETNAM -> WalletFacade(
                walletInfo = resultModel,
                requestTransferUseCase = requestTransferUseCase,
                checkCashOutMaintenanceUseCase = checkCashOutMaintenanceUseCase,
                resourceProvider = resourceProvider,
                preference = preference,
                priceFormatter = priceFormatter
            )

            // Like Singapore, Hong Kong receives the driver fetch use case in addition to the
            // common set.
            RegionConfiguration.HONGKONG -> HkWalletProcessor(
                walletInfo = resultModel,
                requestTransferUseCase = requestTransferUseCase,
                checkCashOutMaintenanceUseCase = checkCashOutMaintenanceUseCase,
                getDriverUseCase = getDriverUseCase,
                resourceProvider = resourceProvider,
                preference = preference,
                priceFormatter = priceFormatter
            )

            // Colorado gets CashOutViewModelImpl with the common set of dependencies.
            RegionConfiguration.COLORADO -> CashOutViewModelImpl(
                walletInfo = resultModel,
                requestTransferUseCase = requestTransferUseCase,
                checkCashOutMaintenanceUseCase = checkCashOutMaintenanceUseCase,
                resourceProvider = resourceProvider,
                preference = preference,
                priceFormatter = priceFormatter,
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The order is Base64, then URL decoding, then StringEscapeUtils.unescapeHtml4. For example, "YSUyMGI="
     * decodes to "a%20b", and URL decoding turns that into "a b". URL decoding also turns '+' into
     * a space. Malformed Base64 or a stray '%' makes the decoders throw IllegalArgumentException.
     */
    private fun decodeContent(content: String) : String {
        // The decoded bytes are read as UTF-8, so multi-byte text in the payload survives this
        // step.
        var decodedContent = Base64.decode(content, Base64.DEFAULT).toString(Charsets.UTF_8)
        // decode url first, then html
        decodedContent = URLDecoder.decode(decodedContent, StandardCharsets.UTF_8.name())
        // HTML unescaping comes after URL decoding, so a '%' produced here is not URL-decoded
        // again. For example "&#37;20" ends as "%20"; with the steps the other way round it would
        // become a space.
        decodedContent = StringEscapeUtils.unescapeHtml4(decodedContent)
        return decodedContent
    }

    /**
     * Called only after a confirmed opt-out. It moves the IRAS state to YearSelected carrying the
     * current calendar year as text, read from Joda DateTime in the default time zone, and closes
     * the disclaimer dialog.
     */
    private fun clearIrasOptOut() {
        updateState {
            copy(
                irasState = irasState.copy(
                    irasOptInState = IrasOptInState.YearSelected(
                        year = DateTime.now().year().asString
                    )
                ),
                irasDisclaimerDialogVisible = false,
            )
        }
    }

    /**
     * Only hides the top-up disabled bottom modal; no banking details field is touched. It handles
     * OnDismissTopUpDisabledBottomModal.
     */
    private fun clearBankingDetailsState() {
        updateState {
            copy(
                topUpDisabledBottomModalVisible = false
            )
        }
    }

    /**
     * Used both when the user dismisses the confirm dialog and before a confirmed cash-out is
     * sent.
     */
    private fun hideCashOutConfirmDialog() {
        updateState {
            copy(
                cashOutConfirmdialogVisible = false
            )
        }
    }

    /**
     * Clears only the toast text set by applyCopiedText; the bottom modal's visibility is left as
     * it is.
     */
    private fun clearTadaBottomModal() {
        updateState {
            copy(
                tadaBalanceBottomModalState = tadaBalanceBottomModalState.copy(
                    toastMessage = null
                )
            )
        }
    }

    /**
     * Only sets the visibility flag; showCashOutLimitTooltip pairs it with the effect that carries
     * the content.
     */
    private fun setCashOutLimitTooltipShown() {
        updateState {
            copy(
                availableWithdrawalBottomModalVisible = true
            )
        }
    }

    /**
     * Resets the flag that applyCashOutBlocked sets.
     */
    private fun clearFlagsOnly() {
        updateState {
            copy(
                topUpBlockedDialogVisible = false
            )
        }
    }

    /**
     * Single-screen layouts get the Small margin; everything else gets Medium.
     */
    private fun applySingleScreenState(isSingleScreen: Boolean) {
        updateState {
            copy(
                bankingDetailsState = bankingDetailsState.copy(
                    marginType = if (isSingleScreen) {
                        BankingDetailsState.MarginType.Small
                    } else {
                        BankingDetailsState.MarginType.Medium
                    }
                )
            )
        }
    }

    /**
     * Nothing is reloaded here. It marks the under-review bottom modal visible and emits the
     * effect that shows it, and OnDismissUnderReviewBottomModal resets the flag.
     */
    private fun refreshBalance() {
        updateState {
            copy(
                underReviewBottomModalVisible = true
            )
        }

        emitEffect(WalletSideEffect.ShowUnderReviewBottomModal)
    }

    /**
     * Hides the top-up bottom modal but leaves its other fields, toast message included,
     * unchanged.
     */
    private fun clearBottomModalButton() {
        updateState {
            copy(
                tadaBalanceBottomModalState = tadaBalanceBottomModalState.copy(
                    isVisible = false
                )
            )
        }
    }

    /**
     * The toast text comes from the resources passed in. It stays in state until
     * OnDismissTadaBalanceToast clears it.
     */
    private fun applyCopiedText(resources: AppResources) {
        updateState {
            copy(
                tadaBalanceBottomModalState = tadaBalanceBottomModalState.copy(
                    toastMessage = resources.getString(R.string.wallet_bottom_modal_copied)
                )
            )
        }
    }

    /**
     * Only the visibility flag; showEmailLinkSent sends the modal content with the link.
     */
    private fun applyEmailLinkSent() {
        updateState {
            copy(
                topUpDisabledBottomModalVisible = true
            )
        }
    }

    /**
     * Set for both the Maintenance and the Unavailable top-up outcomes;
     * OnDismissTopUpBlockedDialog resets it.
     */
    private fun applyCashOutBlocked() {
        updateState {
            copy(
                topUpBlockedDialogVisible = true
            )
        }
    }

    /**
     * Replaces the whole balance section with fresh values from the processor. Any earlier change,
     * such as a hidden cash-out tooltip, is overwritten by whatever the processor reports now.
     */
    private fun applyTotalsState() {
        updateState {
            copy(
                balanceInformationState = BalanceInformationState(
                    totalAmountState = walletProcessor.getTotalAmountState(),
                    totalReservesState = walletProcessor.getTotalReservesState(),
                    underReviewState = walletProcessor.getUnderReviewState(),
                    withdrawalInHoursState = walletProcessor.getWithdrawalInHoursState(),
                    withdrawalNowState = walletProcessor.getWithdrawalNowState(),
                )
            )
        }
    }

    /**
     * Stores the hidden choice in preferences first, then hides the tooltip in the current state.
     * If the balance section or the tooltip state is null, the safe calls leave it null and
     * nothing else changes.
     */
    private fun closeCashOutLimitTooltip() {
        preference.cashOutLimitTooltipVisibility = false
        updateState {
            copy(
                balanceInformationState = balanceInformationState?.copy(
                    withdrawalNowState = balanceInformationState.withdrawalNowState.copy(
                        cashOutTooltipState = balanceInformationState.withdrawalNowState.cashOutTooltipState?.copy(
                            isVisible = false
                        )
                    )
                )
            )
        }
    }

    /**
     * The whole bottom modal state is replaced by the processor's state, so a toast message left
     * from an earlier copy is dropped unless the new state carries one.
     */
    private fun showTadaBottomModal(state: TopUpTadaBalanceUiState) {
        updateState {
            copy(tadaBalanceBottomModalState = state)
        }

        sendEffect { ShowTadaBalanceBottomModalNavigation }
    }

    /**
     * Errors are shown as a toast effect only; no state flag is kept for them.
     */
    private fun showErrorMessage(message: String) {
        sendEffect { WalletSideEffect.ShowToast(message) }
    }

    /**
     * Used only by the top-up flow. The flag is set before the dialog effect, which carries the
     * block type and the processor's message.
     */
    private fun blockCashOut(message: String, blockType: BlockType) {
        applyCashOutBlocked()
        sendEffect { ShowTopUpBlockedDialogNavigation(TopUpBlockedDialogState(blockType, message)) }
    }

    /**
     * Sends the navigation to the channel selection screen and changes no state.
     */
    private fun dismissEffect() {
        sendEffect { ToSelectChannelNavigation }
    }

    private fun dismissToast() {
        sendEffect { WalletSideEffect.HideToast }
    }

    /**
     * Sets the bottom modal flag and sends its content, taken from the processor at the time of
     * the click.
     */
    private fun showCashOutLimitTooltip() {
        setCashOutLimitTooltipShown()
        sendEffect {
            WalletSideEffect.ShowAvailableForWithdrawalInHoursBottomModal(
                walletProcessor.getAvailableWithdrawalState()
            )
        }
    }

    /**
     * Asks the processor which top-up outcome applies and routes each TopUpState to one helper;
     * None does nothing. Each branch reads the processor, so the flow needs a wallet fetch to have
     * succeeded first.
     */
    private fun launchTopUpFlow() {
        launchWithLoading {
            when (val uiState = walletProcessor.getTopUpActionType()) {
                TopUpState.None -> Unit
                is TopUpState.TadaBalance -> showTadaBottomModal(uiState.uiState)
                TopUpState.NavigateToSelectChannelScreen -> dismissEffect()
                is TopUpState.DisabledFeature -> showEmailLinkSent(uiState.emailLink)
                is TopUpState.Maintenance -> blockCashOut(uiState.message, BlockType.Maintenance)
                is TopUpState.Unavailable -> blockCashOut(uiState.message, BlockType.Unavailable)
                is TopUpState.UndefinedError -> showErrorMessage(uiState.message)
            }
        }
    }

    /**
     * Banking details and totals are applied at once. loadIrasInfo starts its own coroutine, so
     * the IRAS state can arrive after the rest of the screen.
     */
    private fun onBalanceLoaded(balanceMe: BalanceMeModel) {
        updateBankingDetails(balanceMe.bankInfo)
        applyTotalsState()
        loadIrasInfo()
    }

    /**
     * Anything other than success is ignored. The state and processor keep their previous values,
     * and on the very first fetch the processor stays unassigned.
     */
    private fun fetchWalletInfo() {
        launchWithLoading {
            when (val result = getWalletInfoUseCase(GetWalletInfoUseCase.Param())) {
                is Resource.ResourceSuccess -> {
                    // Must come before both the top-up flow and onBalanceLoaded, because both read
                    // the processor.
                    walletProcessor = createWalletProcessor(result.dataModel)
                    // A deep link sets the flag to true, and the next OnResume fetch starts the
                    // top-up flow once; later resumes skip it because the flag is reset straight
                    // after the launch.
                    if(shouldTopUp) {
                        launchTopUpFlow()
                        setShouldTopUp(false)
                    }
                    onBalanceLoaded(result.dataModel.balanceMe)
                }

                else -> Unit
            }
        }
    }

    /**
     * Turns a WalletEvent returned by the processor into a navigation, dialog or toast effect.
     * NavigateReset and any event type not listed produce nothing.
     */
    private fun handleWalletEvent(event: WalletEvent) {
        when (event) {
            WalletEvent.NavigateReset -> Unit

            is WalletEvent.NavigateToBankingDocument -> {
                sendEffect{
                    ToBankingDetailNavigation(
                        region = event.region,
                        driverType = event.driverType,
                        documentActionType = event.documentActionType
                    )
                }
            }

            is WalletEvent.ShowCashOutConfirmDialog -> {
                // Only sends the dialog effect. The matching state flag is set in confirmCashOut,
                // not here.
                sendEffect { WalletSideEffect.DialogEffect.ShowCashOutConfirmDialog(event.cashOutConfirmDialogState) }
            }

            is WalletEvent.NavigateToWalletTransactionCompleteActivity -> {
                sendEffect {
                    ToTransactionCompleteNavigation(
                        balanceItem = event.balanceItem,
                        region = event.region
                    )
                }
            }

            is WalletEvent.NavigateToWalletPinActivity -> {
                // Forwards the PIN status, balance, public key, token and amount from the event
                // unchanged.
                sendEffect {
                    ToWalletPinNavigation(
                        pinStatus = event.pinStatus,
                        balanceMeModel = event.balanceMeModel,
                        publicKey = event.publicKey,
                        token = event.token,
                        amount = event.amount
                    )
                }
            }

            is WalletEvent.ShowErrorMessageToast -> showErrorMessage(event.errorMessage)

            else -> Unit
        }
    }

    /**
     * The confirm dialog flag is cleared before the processor call, so it is already off while the
     * loading coroutine runs.
     */
    private fun onCashOutConfirmed(confirmAmount: Double, confirmPaymentMethod: DeliveryType?) {
        hideCashOutConfirmDialog()
        launchWithLoading {
            val event = walletProcessor.onCashOutConfirmed(confirmAmount, confirmPaymentMethod)
            handleWalletEvent(event)
        }
    }

    /**
     * Replaces the whole IRAS state, including the region that the IRAS dialogs use to pick their
     * language.
     */
    private fun loadIrasInfo() {
        launchWithLoading {
            val irasState: IrasState = walletProcessor.getIrasState()
            updateState {
                copy(
                    irasState = irasState
                )
            }
        }
    }

    /**
     * The confirm dialog flag is set once the processor returns, whatever event comes back, and
     * then the event is handled.
     */
    private fun confirmCashOut(cashOutAmount: Double, cashOutType: DeliveryType?) {
        launchWithLoading {
            val event = walletProcessor.confirmCashOut(cashOutAmount, cashOutType)
            updateState { copy(cashOutConfirmdialogVisible = true) }

            handleWalletEvent(event)
        }
    }

    /**
     * The clipboard effect is sent first, then the copied toast text is put into the bottom modal
     * state.
     */
    private fun copyToClipboard(text: String) {
        sendEffect { WalletSideEffect.CopyToClipboard(text = text) }
        applyCopiedText(resourceProvider)
    }

    /**
     * Resets the flag that refreshBalance sets.
     */
    private fun dismissUnderReviewToolTip() {
        updateState {
            copy(
                underReviewBottomModalVisible = false
            )
        }
    }

    /**
     * Sets the visibility flag, then sends the modal content carrying the email link from the
     * processor.
     */
    private fun showEmailLinkSent(emailLink: String) {
        applyEmailLinkSent()
        // SideEffect
        sendEffect { ShowTopUpDisabledBottomModalNavigation(TopUpDisabledBottomModalState(emailLink)) }
    }

    /**
     * Sends the navigation to the total reserves FAQ and changes no state.
     */
    private fun navigateTotalReserves() = sendEffect { ToTotalReservesFaqNavigation }

    /**
     * Stops with a log when there is no side button or it is IN_REVIEW. Otherwise it fetches the
     * driver document and navigates to banking details, choosing between an update and a new
     * registration.
     */
    private fun navigateBankRegister() {
        launchWithLoading {
            // buttonStatus is null whenever the bank account is not registered, as set in
            // updateBankingDetails.
            val buttonStatus = state.value.bankingDetailsState.buttonStatus ?: run {
                timber.log.Timber.e("goToBankDetailPage(): BankingDetails - Side Button Does not exist.")
                return@launchWithLoading
            }
            when (buttonStatus) {
                // Logs the same message as the missing-button case and does not navigate.
                ButtonStatus.IN_REVIEW -> {
                    timber.log.Timber.e("goToBankDetailPage(): BankingDetails - Side Button Does not exist.")
                    return@launchWithLoading
                }
                ButtonStatus.APPROVED,
                ButtonStatus.REJECTED,
                ButtonStatus.IDLE -> Unit
            }
            // shouldFetch is true, so the document is asked for fresh on each tap.
            val documentParam = GetDriverDocumentUseCase.Param(shouldFetch = true)
            val result = getDocumentUseCase(parameters = documentParam)
            // A failed fetch is treated as having no document: region and driver type become null
            // and the action falls to Register.
            val documentModel: DriverDocumentModel? = if (result is Resource.ResourceSuccess) {
                result.dataModel
            } else {
                // At this stage, we assume that no document exists
                null
            }

            // The region here comes from the document, not from preferences or the wallet info.
            // For example, a Thai document with status PASSED and no changeApplicationType gives
            // Update with DRIVER_BANK_INFO_CHANGE and THAILAND, while a PASSED Singapore document
            // gives Register.
            val managebiteRegion = documentModel?.region
            // In this, we create the different event
            val eventType = when {
                // A passed document in Thailand or Vietnam is updated instead of registered again
                managebiteRegion in listOf(RegionConfiguration.THAILAND, RegionConfiguration.VIETNAM) && documentModel?.status == DocumentStatus.PASSED -> DocumentActionType.Update(
                    changeApplicationType = documentModel.changeApplicationType
                        ?: ChangeApplicationType.DRIVER_BANK_INFO_CHANGE,
                    region = managebiteRegion
                )

                else -> DocumentActionType.Register
            }
            // Next, we send the side effect
            sendEffect {
                // Region and driver type may be null when no document was loaded.
                ToBankingDetailNavigation(
                    region = managebiteRegion, // Region configuration
                    driverType = documentModel?.driverType,
                    documentActionType = eventType
                )
            }
        }
    }

    /**
     * Closes the dialog and navigates with the region, driver type and action stored in the dialog
     * state, without calling any use case.
     */
    private fun submitUpdateBankingDetailsDialog(dialogState: UpdateBankingDetailDialogState) {
        updateState {
            copy(
                updateBankingDetailsDialogVisible = false
            )
        }
        sendEffect {
            ToBankingDetailNavigation(
                region = dialogState.region, // Region configuration
                driverType = dialogState.driverType,
                documentActionType = dialogState.documentActionType
            )
        }
    }

    /**
     * The tooltip is flagged visible only when the description loads; on failure nothing is shown
     * and no error is reported. The content is decoded and the current state read inside the
     * effect builder.
     */
    private fun showIrasTooltipDialog() {
        launchWithLoading {
            // Get description text
            val getIrasDescriptionResult = getIrasDescriptionUseCase(
                parameters = GetIrasDescriptionUseCase.GetIrasDescriptionParam(
                    irasDescriptionKey = IrasDescriptionKey.SchemeDescription
                )
            )
            if (getIrasDescriptionResult is Resource.ResourceSuccess) {
                updateState {
                    copy(
                        irasTooltipDialogVisible = true
                    )
                }
                sendEffect {
                    // The cast assumes a GetIrasDescriptionResult; any other type throws
                    // ClassCastException.
                    val result = (getIrasDescriptionResult.dataModel as GetIrasDescriptionUseCase.GetIrasDescriptionResult)
                    val content: String = result.content
                    val decodedContent = decodeContent(content)
                    // The language comes from the IRAS region's locale, falling back to
                    // Singapore's when the region is null, as it is until loadIrasInfo stores one.
                    ShowIrasTooltipDialog2(
                        irasTooltipDialogState = IrasTooltipDialogState(
                            desc = decodedContent,
                            irasOptInState = state.value.irasState.irasOptInState,
                            language = state.value.irasState.region?.locale?.language
                                ?: RegionConfiguration.SINGAPORE.locale.language
                        )
                    )
                }
            }
        }
    }

    /**
     * On success it closes the tooltip dialog and opens the disclaimer, because this is reached
     * from the tooltip's opt-out button.
     */
    private fun showIrasDisclaimerDialog() {
        launchWithLoading {
            // Get OptOutAgreement text
            val getIrasDescriptionResult = getIrasDescriptionUseCase(
                parameters = GetIrasDescriptionUseCase.GetIrasDescriptionParam(
                    irasDescriptionKey = IrasDescriptionKey.OptOutAgreement
                )
            )
            if (getIrasDescriptionResult is Resource.ResourceSuccess) {
                updateState {
                    copy(
                        irasTooltipDialogVisible = false,
                        irasDisclaimerDialogVisible = true
                    )
                }
                sendEffect {
                    val result = (getIrasDescriptionResult.dataModel as GetIrasDescriptionUseCase.GetIrasDescriptionResult)
                    val content: String = result.content
                    val decodedContent = decodeContent(content)
                    ShowIrasDisclaimerDialog2(
                        irasDisclaimerDialogState = IrasDisclaimerDialogState(
                            desc = decodedContent,
                            language = state.value.irasState.region?.locale?.language
                                ?: RegionConfiguration.SINGAPORE.locale.language,
                        )
                    )
                }
            }
        }
    }

    private fun updateIrasOptInStateToOptOut() {
        launchWithLoading {
            val optOutIrasUseCaseResult = optOutIrasUseCase(
                parameters = Unit
            )
            // Both the call and the returned optOutSuccess flag must be true. Otherwise the
            // disclaimer stays open and the IRAS state is unchanged.
            if ((optOutIrasUseCaseResult is Resource.ResourceSuccess) && optOutIrasUseCaseResult.dataModel.optOutSuccess) {
                clearIrasOptOut()
            }
        }
    }

    /**
     * Loads the opt-in agreement text and opens the prefilling dialog only if the load succeeds.
     */
    private fun showIrasStartPrefillingDialog() {
        launchWithLoading {
            // Get OptInAgreement text
            val getIrasDescriptionResult = getIrasDescriptionUseCase(
                parameters = GetIrasDescriptionUseCase.GetIrasDescriptionParam(
                    irasDescriptionKey = IrasDescriptionKey.OptInAgreement
                )
            )
            if (getIrasDescriptionResult is Resource.ResourceSuccess) {
                updateState {
                    copy(
                        irasStartPrefillingDialogVisible = true
                    )
                }
                sendEffect {
                    val result = (getIrasDescriptionResult.dataModel as GetIrasDescriptionUseCase.GetIrasDescriptionResult)
                    val content: String = result.content
                    val decodedContent = decodeContent(content)
                    ShowIrasStartPrefillingDialog2(
                        irasStartPrefillingDialogState = IrasStartPrefillingDialogState(
                            desc = decodedContent,
                            language = state.value.irasState.region?.locale?.language
                                ?: RegionConfiguration.SINGAPORE.locale.language,
                        )
                    )
                }
            }
        }
    }

    /**
     * Reached from the prefilling dialog's agree action; the dialog closes only when opt-in is
     * confirmed.
     */
    private fun updateIrasStateIdleToOptIn() {
        launchWithLoading {
            // Trigger action to toggle IRAS state to OPT_IN
            val optInIrasUseCaseResult = optInIrasUseCase(
                parameters = Unit
            )
            // Requires both a successful call and optInSuccess; otherwise the dialog stays open
            // and the state stays as it was.
            if ((optInIrasUseCaseResult is Resource.ResourceSuccess) && optInIrasUseCaseResult.dataModel.optInSuccess) {
                updateState {
                    copy(
                        irasState = irasState.copy(
                            irasOptInState = IrasOptInState.OptIn
                        ),
                        irasStartPrefillingDialogVisible = false
                    )
                }
            }
        }
    }

    /**
     * The processor decides which dialog the cash-out button leads to. The four blocking dialogs
     * set a visibility flag here; the amount and confirm dialogs set none at this point.
     */
    private fun tryCashOut() {
        // If CashOut button was clicked, we start precomputing the flow
        launchWithLoading {
            val cashOutResult = walletProcessor.verifyCashOutAvailable()
            // Then go to the respective screen if needed
            when(cashOutResult) {
                is WalletSideEffect.DialogEffect.ShowCashOutAmountDialog,
                is WalletSideEffect.DialogEffect.ShowCashOutConfirmDialog -> {
                    // Do nothing
                }
                is WalletSideEffect.DialogEffect.ShowCashOutLimitCountOverDialog -> {
                    updateState {
                        copy(
                            cashOutLimitCountOverDialogVisible = true
                        )
                    }
                }
                is WalletSideEffect.DialogEffect.ShowCashOutMaintenanceDialog -> {
                    updateState {
                        copy(
                            cashOutMaintenanceDialogVisible = true
                        )
                    }
                }
                is WalletSideEffect.DialogEffect.ShowNeedAdminApprovalDialog -> {
                    updateState {
                        copy(
                            needAdminApprovalDialogVisible = true
                        )
                    }
                }
                is WalletSideEffect.DialogEffect.ShowUpdateBankingDetailsDialog -> {
                    updateState {
                        copy(
                            updateBankingDetailsDialogVisible = true
                        )
                    }
                }
            }
            // Emitted for every result, including the two branches that leave state unchanged.
            emitEffect(cashOutResult)
        }
    }
    // endregion

    override fun handleActions(action: PaymentEvent) {
        // Each event maps to one helper or one flag change. Events not listed fall into else and
        // are ignored.
        when(action){

            is PaymentEvent.OnClickTopUpButton -> launchTopUpFlow()

            is PaymentEvent.OnDeepLinkTopUp -> setShouldTopUp(action.shouldTopUp)

            is PaymentEvent.OnDismissToast -> dismissToast()

            // Every resume fetches again and rebuilds the processor, so the balance, banking and
            // IRAS sections refresh each time.
            PaymentEvent.OnResume -> fetchWalletInfo()

            PaymentEvent.OnDismissUnderReviewBottomModal -> {
                dismissUnderReviewToolTip()
            }

            PaymentEvent.OnDismissAvailableWithdrawalBottomModal -> {
                updateState { copy(availableWithdrawalBottomModalVisible = false) }
            }

            PaymentEvent.OnDismissTadaBalanceBottomModal -> {
                clearBottomModalButton()
            }

            PaymentEvent.OnDismissTadaBalanceToast -> {
                clearTadaBottomModal()
            }

            PaymentEvent.OnDismissTopUpBlockedDialog -> {
                clearFlagsOnly()
            }

            PaymentEvent.OnDismissTopUpDisabledBottomModal -> {
                clearBankingDetailsState()
            }

            PaymentEvent.OnDismissCashOutToolTip -> {
                closeCashOutLimitTooltip()
            }

            PaymentEvent.OnClickTotalReservesToolTip -> navigateTotalReserves()

            is PaymentEvent.OnSingleScreen -> applySingleScreenState(action.isSingleScreen)

            // Closes the dialog without navigating, unlike the submit path.
            PaymentEvent.OnDismissUpdateBankingDetailsDialog -> updateState {
                copy(updateBankingDetailsDialogVisible = false)
            }
            is PaymentEvent.OnSubmitUpdateBankingDetailsDialog -> submitUpdateBankingDetailsDialog(
                dialogState = action.dialogState
            )

            // The processor's checks run on every tap; no result is cached.
            PaymentEvent.OnClickCashOutButton -> tryCashOut()
            // Whether this navigates depends on the side button status from the last balance load.
            PaymentEvent.OnClickBankSideButton -> navigateBankRegister()

            // The same helper runs here and before a confirmed cash-out.
            PaymentEvent.OnDismissCashOutConfirmDialog -> hideCashOutConfirmDialog()
            PaymentEvent.OnConfirmCashOutMaintenanceDialog -> updateState {
                copy(cashOutMaintenanceDialogVisible = false)
            }
            PaymentEvent.OnConfirmNeedAdminApprovalDialog -> updateState {
                copy(needAdminApprovalDialogVisible = false)
            }
            PaymentEvent.OnConfirmCashOutLimitCountOverDialog -> updateState {
                copy(cashOutLimitCountOverDialogVisible = false)
            }
            is PaymentEvent.OnClickCopyButton -> copyToClipboard(text = action.copyText)
            PaymentEvent.OnClickIrasTooltip -> showIrasTooltipDialog()
            PaymentEvent.OnClickWishToOptOutButton -> showIrasDisclaimerDialog()
            // The disclaimer closes only when opt-out succeeds, through clearIrasOptOut.
            PaymentEvent.OnAgreeIrasDisclaimerDialog -> updateIrasOptInStateToOptOut()
            PaymentEvent.OnClickIrasStartPrefilling -> showIrasStartPrefillingDialog()
            // The prefilling dialog closes only when opt-in succeeds.
            PaymentEvent.OnAgreeIrasPrefilling -> updateIrasStateIdleToOptIn()
            is PaymentEvent.OnConfirmCashOutAmountDialog -> {
                // Leads to the confirm dialog flag being set once the processor returns.
                confirmCashOut(
                    cashOutAmount = action.amount,
                    cashOutType = action.payMethod
                )

            }
            is PaymentEvent.OnConfirmCashOutConfirmDialog -> {
                // The confirm dialog is hidden at once, before the processor's result arrives.
                onCashOutConfirmed(
                    confirmAmount = action.confirmAmount,
                    confirmPaymentMethod = action.payMethod
                )
            }

            // Only shows the under-review bottom modal; no balance is fetched.
            PaymentEvent.OnClickUnderReviewToolTip -> refreshBalance()
            PaymentEvent.OnClickAvailableForWithdrawalInHoursToolTip -> showCashOutLimitTooltip()
            // Closes only the tooltip dialog; the IRAS state is unchanged.
            PaymentEvent.OnCloseIrasTooltipDialog -> updateState {
                copy(irasTooltipDialogVisible = false)
            }
            PaymentEvent.OnCancelIrasDisclaimerDialog -> updateState {
                copy(irasDisclaimerDialogVisible = false)
            }
            PaymentEvent.OnCancelIrasPrefilling -> updateState {
                copy(irasStartPrefillingDialogVisible = false)
            }

            else -> Unit
        }
    }

    /**
     * Starts with every dialog and modal hidden and no balance section until the first successful
     * fetch. IRAS begins as None with a null region, so any IRAS dialog opened before loadIrasInfo
     * finishes uses Singapore's language.
     */
    override fun initializeState(): WalletState {
        return WalletState(
            loading = false,
            bankingDetailsState = BankingDetailsState.initial,
            balanceInformationState = null,
            availableWithdrawalBottomModalVisible = false,
            underReviewBottomModalVisible = false,
            tadaBalanceBottomModalState = TopUpTadaBalanceUiState(),
            topUpDisabledBottomModalVisible = false,
            topUpBlockedDialogVisible = false,
            cashOutConfirmdialogVisible = false,
            cashOutMaintenanceDialogVisible = false,
            cashOutLimitCountOverDialogVisible = false,
            needAdminApprovalDialogVisible = false,
            updateBankingDetailsDialogVisible = false,
            irasState = IrasState(
                isBlackOutPeriod = false,
                irasOptInState = IrasOptInState.None,
                region = null
            ),
            irasTooltipDialogVisible = false,
            irasDisclaimerDialogVisible = false,
            irasStartPrefillingDialogVisible = false,
        )
    }
}
