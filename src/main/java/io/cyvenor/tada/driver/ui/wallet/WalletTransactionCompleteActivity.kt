/*
 * Shows a read-only receipt for a completed withdrawal, built from a BalanceItem and a region code
 * carried in the launching Intent. createIntent packs those two extras, and onCreate reads them
 * back, fills the views once and wires the confirm button to back navigation. Labels vary by
 * region through BankRegionAttribute and getBankDisplayName. The amount goes through the injected
 * PriceFormatter and the date through the injected LocalizedStringFormatter.
 */
package io.cyvenor.tada.driver.ui.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import app.bank.display.AppResources
import app.bank.display.getBankDisplayName
import app.models.Currency
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.TransactionCompleteBinding
import app.ui.bold
import app.ui.fontSize
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.toCurrency
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.BalanceItem
import io.cyvenor.tada.driver.model.RegionConfiguration
import javax.inject.Inject

/**
 * 지갑 거래 완료 화면.
 */
@AndroidEntryPoint
class WalletTransactionCompleteActivity : WalletTransactionCompleteActivityBase() {

    companion object {
        const val TAG = "WalletTransactionCompleteActivity"

        /**
         * Keys are prefixed with TAG so they stay distinct from extras that other screens put in
         * an Intent.
         */
        private const val EXTRA_REGION = "$TAG/EXTRA_REGION"
        private const val EXTRA_BALANCE_ITEM = "$TAG/EXTRA_BALANCE_ITEM"

        /**
         * The region travels as its code string, which getRegion maps back, and the BalanceItem
         * goes in as a Parcelable read by getParcelableExtra.
         */
        fun createIntent(context: Context, balanceItem: BalanceItem, region: RegionConfiguration): Intent {
            return Intent(context, WalletTransactionCompleteActivity::class.java).apply {
                putExtra(EXTRA_BALANCE_ITEM, balanceItem)
                putExtra(EXTRA_REGION, region.code)
            }
        }
    }

    @Inject
    lateinit var priceFormatter: PriceFormatter

    @Inject
    lateinit var resourceProvider: AppResources

    @Inject
    lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter

    /**
     * NONE skips locking because the binding is only used from onCreate and click callbacks on the
     * main thread.
     */
    private val binding: TransactionCompleteBinding by lazy(LazyThreadSafetyMode.NONE) {
        TransactionCompleteBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        populateViews()
        setupConfirmButton()
    }

    @SuppressLint("CheckResult")
    private fun setupConfirmButton() {
        binding.confirmButton.setOnSafeClickListener {
            onBackPressed()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun populateViews() {
        // Without a BalanceItem the method returns before touching any view, so every text keeps
        // its layout default.
        val balanceItem = getBalanceItem() ?: return
        val region = getRegion()

        // 캄보디아는 채널 제목 텍스트가 다름
        binding.channelTitleText.text =
            if (region == RegionConfiguration.CAMBODIA) getString(2131887860) else getString(2131887087)
        // Reuses the region-to-label mapping of the account dialog so both screens name the
        // account field alike.
        val bankRegionAttr = WalletAttribute.BankRegionAttribute(region)
        binding.accountNumberTitleText.text = getString(bankRegionAttr.stringResId)

        binding.titleText.text = getString(R.string.common_transaction_complete_withdrawal_completed)

        // KHR is given to toCurrency as the default, and the resolved currency both formats the
        // amount and supplies the code appended after it.
        val balanceCurrencyCode = balanceItem.originCurrency.toCurrency(Currency.KHR)
        val formattedBalance = priceFormatter.applyCurrencyFormat(balanceItem.originAmount, balanceCurrencyCode)
        // bold and fontSize receive formattedBalance as their target, so the styling is aimed at
        // the number rather than the trailing currency code.
        binding.amountText.text = SpannableString("$formattedBalance ${balanceCurrencyCode.code}").also {
            it.bold(formattedBalance)
            it.fontSize(context, 40, formattedBalance)
        }

        // The pattern is fixed as day-month-year with 24-hour time and seconds, applied to
        // createdAt by the formatter.
        binding.transactionDateText.text = dateTimeLocalizeFormatter.getLocalizedString(balanceItem.createdAt, "dd-MM-yyyy, HH:mm:ss")

        // 채널 이름이 없으면 채널 관련 뷰를 숨김
        if (balanceItem.channelName == null) {
            binding.channelNameDependentGroup.hide()
        } else {
            binding.channelNameDependentGroup.show()

            val channelName = balanceItem.channelName
            // If getBankDisplayName returns an empty string, the raw channel name is shown
            // instead.
            val displayBankName = getBankDisplayName(context, channelName, region)
            binding.channelText.text = displayBankName.ifEmpty { channelName }
            // channelIdentifier is shown unchanged under the region-specific account label.
            binding.accountNumberText.text = balanceItem.channelIdentifier
        }
    }

    private fun getBalanceItem(): BalanceItem? {
        // Returns null when the extra is absent, which populateViews treats as nothing to show.
        return intent.getParcelableExtra(EXTRA_BALANCE_ITEM)
    }

    /**
     * A missing extra, or a null from fromCode, falls back to SINGAPORE.
     */
    private fun getRegion(): RegionConfiguration {
        val regionCode = intent.getStringExtra(EXTRA_REGION)
        return regionCode
            ?.let { RegionConfiguration.fromCode(it) }
            ?: RegionConfiguration.SINGAPORE
    }
}
