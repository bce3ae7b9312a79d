package app.wallet

import app.bank.display.AppResources
import app.bank.display.PhoneNumberParser
import app.bank.display.PreferenceStore
import app.bank.display.RegionResolver
import app.compose.util.PriceFormatter
import app.driver.api.Resource
import app.models.DeliveryType
import balance.usecase.CheckCashOutMaintenanceUseCase
import balance.usecase.GetWalletInfoUseCase
import dc.RecaptchaToken
import dc.RequestOtpUseCase
import dc.WalletSecretUseCase
import driver.usecase.WalletTransferUseCase
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.ui.UnavailableAccountModel
import io.cyvenor.tada.driver.model.ui.UnavailableAccountType
import io.cyvenor.tada.driver.ui.component.PhoneNumberData
import io.cyvenor.tada.driver.ui.wallet.CashOutLayout
import io.cyvenor.tada.driver.ui.wallet.WalletEvent
import location3.LocationClient
import ui.balance.PinStatus
import usecase.VerifyBankAccountInfoUseCase

/**
 * Wallet processor for Cambodia, whose wallet is guarded by a PIN. The cash-out rows come from the
 * KHR balance items, and a confirmed cash-out amount goes on to the PIN screen with the wallet
 * secret, where the transfer itself is requested. Everything else is answered by
 * [CommonWalletActor] from the same wallet snapshot.
 */
class VerifiedWalletProcessor(
    private val walletInfo: GetWalletInfoUseCase.ResultModel,
    private val requestOtpUseCase: RequestOtpUseCase,
    private val getWalletSecretUseCase: WalletSecretUseCase,
    verifyBankAccountInfoUseCase: VerifyBankAccountInfoUseCase,
    checkCashOutMaintenanceUseCase: CheckCashOutMaintenanceUseCase,
    preference: PreferenceStore,
    phoneNumberUtilProvider: PhoneNumberParser,
    private val priceFormatter: PriceFormatter,
    private val resourceProvider: AppResources,
    private val fusedLocationProviderClient: LocationClient,
    requestTransferUseCase: WalletTransferUseCase,
    private val commonActor: CommonWalletActor = CommonWalletActor(
        walletInfo = walletInfo,
        requestTransferUseCase = requestTransferUseCase,
        checkCashOutMaintenanceUseCase = checkCashOutMaintenanceUseCase,
        resourceProvider = resourceProvider,
        preference = preference,
        priceFormatter = priceFormatter,
    ),
) : CashOutViewModel by commonActor, PinOtpRequester {

    override fun getCashOutLayout(): CashOutLayout =
        commonActor.getCashOutLayout().copy(
            cashOutItemList = BalanceItemsBuilder(walletInfo, resourceProvider, priceFormatter)
                .createList(walletInfo.regionModel)
        )

    /**
     * The amount is not transferred here: the PIN screen asks for the PIN and then requests the
     * transfer of this amount.
     */
    override suspend fun confirmCashOut(amount: Double, payMethod: DeliveryType?): WalletEvent =
        getWalletSecret(amount, null)

    override suspend fun requestOtp(
        phoneNumberData: PhoneNumberData,
        recaptchaToken: RecaptchaToken?,
        deviceUuid: String?
    ): WalletEvent {
        recaptchaToken ?: return WalletEvent.NavigateReset
        val result = requestOtpUseCase(
            RequestOtpUseCase.Param(phoneNumberData, recaptchaToken, deviceUuid, fusedLocationProviderClient)
        )
        if (result !is Resource.ResourceSuccess) {
            val message = (result as? Resource.ResourceError)?.errorModel?.message
            return if (message.isNullOrBlank()) WalletEvent.NavigateReset else WalletEvent.ShowErrorMessageToast(message)
        }
        return when (val otpResult = result.dataModel) {
            is RequestOtpUseCase.RequestOtpResult.OtpUpdate ->
                WalletEvent.NavigateToOtpCheckActivity(phoneNumberData, otpResult.otpThrottleSeconds)

            is RequestOtpUseCase.RequestOtpResult.OtpThrottle ->
                WalletEvent.NavigateToOtpCheckActivity(phoneNumberData, otpResult.otpThrottleSeconds, otpResult.errorMessage)

            RequestOtpUseCase.RequestOtpResult.AlreadyDeletedAccount ->
                unavailableAccount(UnavailableAccountType.AlreadyDeletedAccount, phoneNumberData)

            RequestOtpUseCase.RequestOtpResult.AlreadyExistWithDrawalRequest ->
                unavailableAccount(UnavailableAccountType.AlreadyExistWithDrawalRequest, phoneNumberData)

            RequestOtpUseCase.RequestOtpResult.ResignedAccount ->
                unavailableAccount(UnavailableAccountType.ResignedAccount, phoneNumberData)

            else -> WalletEvent.NavigateReset
        }
    }

    /**
     * Without a given status the PIN registration decides it, as in the wallet transfer: no PIN
     * registers one, an available PIN transfers (or verifies when there is no amount), and a PIN
     * that exists but is unavailable is locked.
     */
    override suspend fun getWalletSecret(amount: Double?, pinStatus: PinStatus?): WalletEvent {
        val status = pinStatus ?: walletInfo.pinRegisterInfo.let { pin ->
            when {
                pin == null || !pin.exists -> PinStatus.REGISTER
                !pin.available -> PinStatus.LOCKED
                amount != null -> PinStatus.TRANSFER
                else -> PinStatus.VERIFY
            }
        }
        return when (val result = getWalletSecretUseCase(Unit)) {
            is Resource.ResourceSuccess -> WalletEvent.NavigateToWalletPinActivity(
                pinStatus = status,
                balanceMeModel = walletInfo.balanceMe,
                publicKey = result.dataModel.publicKey,
                token = result.dataModel.token,
                amount = amount,
            )

            else -> WalletEvent.ShowErrorMessageToast(
                (result as? Resource.ResourceError)?.errorModel?.message
                    ?: resourceProvider.getString(R.string.msg_error_general)
            )
        }
    }

    private fun unavailableAccount(type: UnavailableAccountType, phoneNumberData: PhoneNumberData) =
        WalletEvent.NavigateToDeletionActivity(
            UnavailableAccountModel(type, RegionResolver.getRegionFromPhoneNumber(phoneNumberData.phone).code)
        )
}
