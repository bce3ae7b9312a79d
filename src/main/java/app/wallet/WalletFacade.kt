/*
 * Supplies Vietnam wallet screen state from one wallet info snapshot: the bank mapping, the
 * balance layout, the total and withdraw-now states, top-up details and a fixed IrasState. Every
 * CashOutViewModel member not overridden here is delegated to a CommonWalletActor built from the
 * same constructor arguments, so both read the same snapshot. Amounts pass VND as the currency
 * fallback. No method here refetches data, so every result reflects the snapshot given at
 * construction.
 */
package app.wallet

import android.text.SpannableString
import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import app.bank.model.VietnamBank
import app.balance2.BalanceInformationState
import app.balance2.BankCodeProvider
import app.balance2.BankName
import app.balance2.TopUpState
import app.compose.util.PriceFormatter
import app.models.Currency
import app.ui.applyBold
import app.ui.color
import app.ui.toCurrency
import balance.usecase.CheckCashOutMaintenanceUseCase
import balance.usecase.GetWalletInfoUseCase
import driver.usecase.WalletTransferUseCase
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.toTotalBalance
import io.cyvenor.tada.driver.ui.wallet.CashOutLayout
import io.cyvenor.tada.driver.ui.wallet.IrasOptInState
import io.cyvenor.tada.driver.ui.wallet.IrasState
import io.cyvenor.tada.driver.ui.wallet.TopUpTadaBalanceUiState

internal class WalletFacade(
    private val walletInfo: GetWalletInfoUseCase.ResultModel,
    private val requestTransferUseCase: WalletTransferUseCase,
    private val checkCashOutMaintenanceUseCase: CheckCashOutMaintenanceUseCase,
    private val resourceProvider: AppResources,
    private val preference: PreferenceStore,
    private val priceFormatter: PriceFormatter,
) : CashOutViewModel by CommonWalletActor(
    walletInfo,
    requestTransferUseCase,
    checkCashOutMaintenanceUseCase,
    resourceProvider,
    preference,
    priceFormatter,
) {
    override fun getBankProfileType(): BankCodeProvider? {
        // Returns null when there is no bank info, or when fromCode finds no match for its
        // bankName.
        val vnBank = VietnamBank.fromCode(walletInfo.balanceMe.bankInfo?.bankName) ?: return null
        // The when has no else branch, so every VietnamBank value needs a BankName mapping here
        // for this to compile.
        return when(vnBank) {
            VietnamBank.VIETCOMBANK -> BankName.VIETCOMBANK
            VietnamBank.TECHCOMBANK -> BankName.TECHCOMBANK
            VietnamBank.BIDV -> BankName.BIDV
            VietnamBank.VIETINBANK -> BankName.VIETINBANK
            VietnamBank.SACOMBANK -> BankName.SACOMBANK
            VietnamBank.ABBANK -> BankName.ABBANK
            VietnamBank.ACB -> BankName.ACB
            VietnamBank.AGRIBANK -> BankName.AGRIBANK
            VietnamBank.BAC_A_BANK -> BankName.BAC_A_BANK
            VietnamBank.BAN_VIET_BANK -> BankName.BAN_VIET_BANK
            VietnamBank.TIMO -> BankName.TIMO
            VietnamBank.CAKE -> BankName.CAKE
            VietnamBank.CIMB -> BankName.CIMB
            VietnamBank.CITIBANK_VIETNAM -> BankName.CITIBANK_VIETNAM
            VietnamBank.DONGA_BANK -> BankName.DONGA_BANK
            VietnamBank.EXIMBANK -> BankName.EXIMBANK
            VietnamBank.GP_BANK -> BankName.GP_BANK
            VietnamBank.HDBANK -> BankName.HDBANK
            VietnamBank.HSBC_VIETNAM -> BankName.HSBC_VIETNAM
            VietnamBank.KIENLONGBANK -> BankName.KIENLONGBANK
            VietnamBank.LPBANK -> BankName.LPBANK
            VietnamBank.MARITIME -> BankName.MARITIME
            VietnamBank.MB_BANK -> BankName.MB_BANK
            VietnamBank.NAM_A_BANK -> BankName.NAM_A_BANK
            VietnamBank.OCEAN_BANK -> BankName.OCEAN_BANK
            VietnamBank.OCB -> BankName.OCB
            VietnamBank.PGBANK -> BankName.PGBANK
            VietnamBank.PVCOMBANK -> BankName.PVCOMBANK
            VietnamBank.SAIGONBANK -> BankName.SAIGONBANK
            VietnamBank.SCB -> BankName.SCB
            VietnamBank.STANDARD_CHARTERED -> BankName.STANDARD_CHARTERED
            VietnamBank.SEABANK -> BankName.SEABANK
            VietnamBank.SAIGON_HANOI_SHB -> BankName.SAIGON_HANOI_SHB
            VietnamBank.SHINHAN_BANK -> BankName.SHINHAN_BANK
            VietnamBank.UBANK -> BankName.UBANK
            VietnamBank.UMEE -> BankName.UMEE
            VietnamBank.VIB -> BankName.VIB
            VietnamBank.VIETBANK -> BankName.VIETBANK
            VietnamBank.VP_BANK -> BankName.VP_BANK
            VietnamBank.TP_BANK -> BankName.TP_BANK
        }
    }

    override fun getCashOutLayout(): CashOutLayout {
        val balance = walletInfo.balanceMe
        val currency = balance.localCurrency.toCurrency(Currency.VND)
        // The total may be negative. It is formatted as is, and the block below only changes its
        // colour.
        val amount = balance.toTotalBalance()
        val amountText = SpannableString(
            priceFormatter.applyPriceFormat(
                amount,
                currency = currency,
                transform = { it.boldAmount() }
            )
        )
        // a negative total is painted in the error colour
        if (amount < 0.0) {
            amountText.color(resourceProvider, R.color.tada_on_error, amountText.toString())
        }
        // The same false flag is also passed to toCashOutDisabledText below.
        val isTopUpVisible = false
        // Cash-out is enabled once the available amount reaches minAmount, and a missing minimum
        // counts as 0. For example, 40000 available against a minimum of 50000 gives false. With
        // no minimum set, any non-negative amount passes.
        return CashOutLayout(
            amountText,
            null,
            cashOutListSource.createList(walletInfo.regionModel),
            isTopUpVisible,
            balance.localCashoutAvailableAmount >= (balance.cashOutPolicy.minAmount ?: 0.0),
            cashOutDisabledText = balance.toCashOutDisabledText(
                isTopUpVisible,
                currency,
                resourceProvider,
                priceFormatter,
            )
        )
    }

    private fun CharSequence.boldAmount(): CharSequence = applyBold()
    /**
     * This is always the empty provider, so the layout's row list is always empty here. As an
     * initialized property it is set during construction, before any getter can run.
     */
    private val cashOutListSource: WalletItemFactory = EmptyCashOutListProvider

    override fun getTotalAmountState(): BalanceInformationState.TotalAmountState {
        val balance = walletInfo.balanceMe
        val currency = balance.localCurrency.toCurrency(Currency.VND)
        val amount = balance.toTotalBalance()
        val amountText = priceFormatter.applyCurrencyFormat(amount, currency)
        // isAmountPositive is true at exactly zero. This state always shows the top-up button and
        // applies no error colour, unlike getCashOutLayout.
        return BalanceInformationState.TotalAmountState(
            isAmountPositive = amount >= 0.0,
            totalAmount = amountText,
            localCurrency = currency,
            globalAmountString = null,
            topUpButtonVisible = true
        )
    }

    override fun getWithdrawalNowState(): BalanceInformationState.WithdrawalNowState {
        val balance = walletInfo.balanceMe
        val currency = balance.localCurrency.toCurrency(Currency.VND)
        val amountText = priceFormatter.applyCurrencyFormat(balance.localCashoutAvailableAmount, currency)
        // This uses the same minimum rule as getCashOutLayout, with a missing minAmount treated as
        // 0.
        val isOverMinAmount =
            balance.localCashoutAvailableAmount >= (balance.cashOutPolicy.minAmount ?: 0.0)
        // The disabled text is built with the top-up flag set to true, the reverse of the flag
        // used in getCashOutLayout.
        val disabledText = balance.toCashOutDisabledText(
            true,
            currency,
            resourceProvider,
            priceFormatter,
        )
        return BalanceInformationState.WithdrawalNowState(
            balance.localCashoutAvailableAmount >= 0.0,
            amountText,
            currency,
            null,
            BalanceInformationState.WithdrawalNowState.CashOutState(
                if (isOverMinAmount) {
                    BalanceInformationState.WithdrawalNowState.CashOutState.ButtonType.Default
                } else {
                    // A null disabled text becomes an empty string, so the button stays disabled
                    // but shows no message.
                    BalanceInformationState.WithdrawalNowState.CashOutState.ButtonType.Disabled(disabledText ?: "")
                }
            ),
            null,
        )
    }

    override suspend fun getTopUpActionType(): TopUpState {
        // The account details are fixed literals and are not read from walletInfo. Only the phone
        // comes from preferences: a leading plus sign is removed, and an empty string is used when
        // no phone is stored.
        val topUpInfo = TopUpTadaBalanceUiState(
            isVisible = true,
            accountName = "EXAMPLE RIDES LLC",
            accountNumber = "123456789",
            bankName = "VP Bank",
            region = RegionConfiguration.VIETNAM,
            phoneNumber = preference.phone?.removePrefix("+") ?: ""
        )
        return TopUpState.TadaBalance(uiState = topUpInfo)
    }

    /**
     * Always returns the same state, with no blackout period and no opt-in, whatever the wallet
     * data.
     */
    override suspend fun getIrasState(): IrasState {
        return IrasState(
            isBlackOutPeriod = false,
            irasOptInState = IrasOptInState.None,
            region = RegionConfiguration.VIETNAM
        )
    }
}
