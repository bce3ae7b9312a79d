/*
 * Shows a bottom sheet for entering a cash-out amount, checks each edit against the balance and
 * the cash-out policy, and passes the confirmed amount and delivery type to onConfirm.
 * onCreateDialog inflates the binding, finds the sheet behavior and runs initViews, which wires
 * the account header, the optional Instant/Standard tabs, the text listener and the buttons;
 * onStart then expands the sheet. Every edit and tab change reruns validateAmount, whose helpers
 * write a message into the same alert view and return whether confirming is allowed. The chosen
 * DeliveryType is kept in transferMethod, which the tab listeners, the fee text and the confirm
 * handler all share.
 */
package app.liability

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.bank.display.getBankDisplayName
import app.bank.display.showToast
import app.bank.model.StripePaymentMethod
import app.compose.util.PriceFormatter
import app.extension.getAppLocale
import app.models.Currency
import app.models.DeliveryType
import app.ui.applyBold
import app.ui.binding.WalletTransferAmountBinding
import app.ui.bold
import app.ui.bullet
import app.ui.dp2px
import app.ui.setOnSafeClickListener
import app.ui.toCurrency
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import com.jakewharton.rxbinding2.widget.RxTextView
import kotlin.LazyThreadSafetyMode
import kotlin.collections.joinTo

/**
 * Every argument has a default so the class can be built with no arguments; onConfirm gets the
 * parsed amount and transferMethod, which is null when the Stripe tabs are hidden.
 */
class CashOutTransferSheet(
    priceFormatter: PriceFormatter? = null,
    balanceMeModel: BalanceMeModel? = null,
    val region: RegionConfiguration? = null,
    val onConfirm: (amount: Double, type: DeliveryType?) -> Unit = { _, _ -> }
) : BottomSheetDialogFragment() {

    /**
     * Null only in the no-argument sheet the system makes on recreation, which closes in onCreate
     * before anything reads them.
     */
    val priceFormatter: PriceFormatter by lazy(LazyThreadSafetyMode.NONE) { priceFormatter!! }
    // Using `!!` inside lazy means a missing model throws NullPointerException on first read,
    // which is bindAccountInfo during initViews, not at construction.
    val balanceMeModel: BalanceMeModel by lazy(LazyThreadSafetyMode.NONE) { balanceMeModel!! }

    // Inflated once and shared by every helper; onCreateDialog is its first reader and makes this
    // same root the dialog's content.
    private val binding: WalletTransferAmountBinding by lazy(LazyThreadSafetyMode.NONE) {
        WalletTransferAmountBinding.inflate(layoutInflater)
    }

    // Set in onCreateDialog and read in onStart, so onCreateDialog must run before onStart.
    private lateinit var behavior: BottomSheetBehavior<View>
    // Stays null for non-Stripe banks and starts as INSTANT for Stripe; showFeeText reads it for
    // the Colorado zero-fee wording.
    private var transferMethod: DeliveryType? = null

    override fun getTheme(): Int = R.style.BottomDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the sheet has lost its balance, formatter and callback, so it
        // closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The root only gets a parent after setContentView, and BottomSheetBehavior.from needs
        // that parent, so these steps must stay in this order.
        dialog.setContentView(binding.root)
        binding.root.setBackgroundColor(Color.TRANSPARENT)

        val parent = binding.root.parent as View
        behavior = BottomSheetBehavior.from(parent)

        initViews()
        binding.edtAmountTransfer.requestFocus()
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Set on each start so the sheet opens fully instead of at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    private fun initViews() {
        val context = binding.root.context

        binding.apply {
            // Together with the subscription below, this starts the form empty, so the fee text
            // shows and confirm is disabled from the start.
            edtAmountTransfer.setText("")

            bindAccountInfo(this)
            // Show Stripe tabs only for STRIPE bank
            val bankInfo = balanceMeModel.bankInfo
            val paymentMethod = StripePaymentMethod.fromCode(bankInfo?.bankName)
            val isStripe = paymentMethod == StripePaymentMethod.STRIPE
            llStripTab.isVisible = isStripe

            // Setup transfer method tabs
            transferMethod = if (isStripe) {
                llInstantTab.setOnSafeClickListener {
                    transferMethod = DeliveryType.INSTANT
                    setInstantSelected(true)
                    setAchSelected(false)
                }

                llAchTab.setOnSafeClickListener {
                    transferMethod = DeliveryType.STANDARD
                    setInstantSelected(false)
                    setAchSelected(true)
                }

                DeliveryType.INSTANT
            } else {
                null
            }

            deleteButton.setOnSafeClickListener {
                edtAmountTransfer.setText("")
            }

            // The hint includes the local currency name through the transfer_amount format string.
            amountTransferLayout.hint = getString(
                R.string.transfer_amount,
                balanceMeModel.localCurrency
            )


            // RxTextView.textChanges emits the current text when subscribed, so this runs once at
            // once and again on every edit. Blank text shows the fee and disables confirm;
            // otherwise the parsed amount is validated. For example, with 50 available, typing 60
            // hits the insufficient-balance message and disables the button.
            RxTextView.textChanges(edtAmountTransfer)
                .subscribe { s ->
                    deleteButton.isInvisible = s.isNullOrEmpty()
                    if (s.isNullOrBlank()) {
                        showFeeText(tvTransactionAlert)
                        btnWTransferConfirm.isEnabled = false
                    } else {
                        val amount = AmountParser.parseAmount(s)
                        val isValid = validateAmount(amount, tvTransactionAlert)
                        btnWTransferConfirm.isEnabled = isValid
                    }
                }

            // Fills the field with the whole cash-out balance, formatted by the price formatter
            // for the local currency; setText fires the text listener, so this value is validated
            // like a typed one.
            tvWTransferAll.setOnSafeClickListener {
                val amount = balanceMeModel.localCashoutAvailableAmount
                val currency = Currency.fromName(balanceMeModel.localCurrency)
                edtAmountTransfer.setText(
                    priceFormatter.convertPriceToStringWithScale(
                        price = amount,
                        currency = currency
                    )
                )
                // Moves the cursor to the end of the new text, or to 0 if the text is null.
                edtAmountTransfer.setSelection(edtAmountTransfer.text?.length ?: 0)
            }

            // Giving the body a click listener makes it consume taps itself, rather than letting
            // them reach a clickable view beneath it.
            mainLayout.setOnSafeClickListener { /* Ignore clicks */ }
            transferAmountPopupLayout.setOnSafeClickListener { dismiss() }

            // Validation runs again here instead of trusting the button state; on failure a toast
            // shows and the sheet stays open. On success the sheet is dismissed first, then
            // onConfirm gets the amount and the selected method.
            btnWTransferConfirm.setOnSafeClickListener {
                val amount = AmountParser.parseAmount(edtAmountTransfer.text)
                if (!validateAmount(amount, tvTransactionAlert)) {
                    context.showToast(getString(R.string.error_invalid_input))
                    return@setOnSafeClickListener
                }
                dismiss()
                onConfirm(amount, transferMethod)
            }
        }
    }

    // Selected tabs get an orange indicator and unselected ones white. Afterwards the alert is
    // rebuilt from the current text: blank shows the fee, anything else is revalidated. The
    // validation result is not used here, so the confirm button keeps its state.
    private fun setInstantSelected(isSelected: Boolean) {
        binding.apply {
            instantIndicator.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (isSelected) R.color.orange else R.color.white
                )
            )
            if (edtAmountTransfer.text.isNullOrBlank()) showFeeText(tvTransactionAlert) else validateAmount(AmountParser.parseAmount(edtAmountTransfer.text), tvTransactionAlert)
        }
    }

    // Mirror of setInstantSelected for the Standard tab's indicator, with the same refresh of the
    // alert text.
    private fun setAchSelected(isSelected: Boolean) {
        binding.apply {
            achIndicator.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (isSelected) R.color.orange else R.color.white
                )
            )
            if (edtAmountTransfer.text.isNullOrBlank()) showFeeText(tvTransactionAlert) else validateAmount(AmountParser.parseAmount(edtAmountTransfer.text), tvTransactionAlert)
        }
    }

    // Cambodia shows the bank's display name in bold plus the account number. Every other region,
    // null included, shows a fixed title over the cash-out balance at 20sp, with the formatted
    // price passed through boldPriceText.
    private fun bindAccountInfo(binding: WalletTransferAmountBinding) {
        val context = binding.root.context

        if (region == RegionConfiguration.CAMBODIA) {
            binding.run {
                accountIdTitleText.text = getBankDisplayName(
                    context,
                    code = balanceMeModel.bankInfo?.bankName ?: "",
                    region = RegionConfiguration.CAMBODIA
                )
                accountIdTitleText.setTypeface(accountIdTitleText.typeface, Typeface.BOLD)
                tvWTransferPhoneReceived.text = balanceMeModel.bankInfo?.bankAccountNumber
            }
        } else {
            val balance = balanceMeModel.localCashoutAvailableAmount
            val formattedAmount = priceFormatter.applyPriceFormat(
                price = balance,
                currency = balanceMeModel.localCurrency.toCurrency(Currency.SGD),
                transform = ::boldPriceText
            )

            binding.run {
                accountIdTitleText.run {
                    textSize = 14f
                    text = getString(R.string.wallet_transfer_form_title_sgd)
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                }
                tvWTransferPhoneReceived.run {
                    textSize = 20f
                    text = formattedAmount
                }
            }
        }
    }

    // Checks run in order and the first match decides the message and the result. With 100
    // available, a per-cashout max of 80, 70 remaining today and a minimum of 10: 120 gives the
    // insufficient message, 90 gives the per-cashout max, 75 gives the daily limit, 5 gives the
    // minimum, and 50 shows the fee and returns true.
    private fun validateAmount(
        amount: Double,
        alertTextView: TextView
    ): Boolean {
        val onceLimit = balanceMeModel.cashOutPolicy.amountPerCashoutMaximumLimit?.amount
        val minAmount = balanceMeModel.cashOutPolicy.minAmount
        return when {
            amount > balanceMeModel.localCashoutAvailableAmount ->
                showMaxLimitText(alertTextView, false)

            onceLimit != null && amount > onceLimit ->
                showMaxLimitText(alertTextView, true)

            // If dailyCashoutLimitAmount is null, showDailyLimitText leaves the alert unchanged
            // and returns true, so the amount passes this check.
            amount > balanceMeModel.todayRemainCashOutAmount ->
                showDailyLimitText(alertTextView, balanceMeModel)

            minAmount != null && amount < minAmount ->
                showMinAmountText(alertTextView)
            else -> showFeeText(alertTextView)
        }
    }

    // With isOverRestrictAmount false, the insufficient-balance message shows. With true, the
    // per-cashout maximum is formatted in its own currency; this path is only reached when that
    // limit's amount is non-null. Always returns false.
    private fun showMaxLimitText(
        textView: TextView,
        isOverRestrictAmount: Boolean
    ): Boolean {
        val context = textView.context
        textView.setTextColor(ContextCompat.getColor(context, R.color.extra_dark_gray))

        if (isOverRestrictAmount) {
            val maxAmountPerCashout = balanceMeModel.cashOutPolicy.amountPerCashoutMaximumLimit
            val formattedMax = maxAmountPerCashout?.run {
                priceFormatter.applyPriceFormat(
                    price = amount ?: 0.0,
                    currency = currency.toCurrency(Currency.SGD)
                )
            }
            textView.text = context.getString(
                R.string.displayLocalizedMaxTransferError,
                formattedMax
            )
        } else {
            textView.text =
                context.getString(R.string.displayLocalizedInsufficientTransferError)
        }

        return false
    }

    private fun showDailyLimitText(
        textView: TextView,
        balance: BalanceMeModel
    ): Boolean {
        val context = textView.context
        // The message is filled with the configured daily limit, formatted in
        // dailyCashoutLimitCurrency with SGD as the fallback, not with todayRemainCashOutAmount.
        val dailyLimit = balance.dailyCashoutLimitAmount
        val dailyRemain =
            dailyLimit?.run {
                priceFormatter.applyPriceFormat(
                    price = this,
                    currency = Currency.fromName(
                        name = balance.dailyCashoutLimitCurrency,
                        defaultValue = Currency.SGD
                    )
                )
            }

        return if (dailyRemain != null) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.extra_dark_gray))
            textView.text = context.getString(R.string.display_daily_limit, dailyRemain)
            false
        } else {
            true
        }
    }

    private fun showMinAmountText(textView: TextView): Boolean {
        val context = textView.context
        textView.setTextColor(ContextCompat.getColor(context, R.color.extra_dark_gray))
        // Reached only when minAmount is non-null, so the formatted value given to
        // display_min_amount is present here.
        val minAmount = balanceMeModel.cashOutPolicy.minAmount?.run {
            priceFormatter.applyPriceFormat(
                price = this,
                currency = balanceMeModel.localCurrency.toCurrency(Currency.SGD)
            )
        }
        textView.text = context.getString(R.string.display_min_amount, minAmount)
        return false
    }

    // Always returns true, so the fee message never blocks confirming. A fee of exactly 0.0 gives
    // the waiver or free text. For Colorado this depends on transferMethod: STANDARD shows
    // waive_fee, and anything else shows the rate with one decimal in the app locale, so a null
    // feeRate shows "1.5".
    private fun showFeeText(tvTransactionAlert: TextView): Boolean {
        val context = tvTransactionAlert.context
        val policy = balanceMeModel.cashOutPolicy.cashOutFeePolicy
        val feeAmount = policy.feeAmount
        val feeRate = policy.feeRate ?: DEFAULT_FEE_RATE

        tvTransactionAlert.setTextColor(ContextCompat.getColor(context, R.color.black))

        val feeMessage: CharSequence = if (feeAmount == 0.0) {
            when (region) {
                RegionConfiguration.COLORADO -> {
                    if (transferMethod == DeliveryType.STANDARD) {
                        getString(R.string.waive_fee)
                    } else {
                        val feePercentSection = String.format(context.getAppLocale(), "%.1f", feeRate)
                        context.getString(R.string.display_waiver_fee, feePercentSection)
                    }
                }
                else -> context.getString(R.string.FREE_OF_CHARGE)
            }
        } else {
            val currencyName = Currency.fromName(policy.currency)
            // This when is an expression with no else, so it must list every RegionConfiguration
            // value plus null. Adding a region fails to compile until it gets a branch here.
            when (region) {
                RegionConfiguration.THAILAND -> {
                    context.buildFeeMessage(feeAmount)
                }
                RegionConfiguration.SINGAPORE,
                RegionConfiguration.VIETNAM,
                RegionConfiguration.ETHIOPIA,
                RegionConfiguration.INDONESIA,
                RegionConfiguration.HONGKONG,
                RegionConfiguration.COLORADO -> {
                    context.getString(
                        R.string.display_fee,
                        priceFormatter.applyPriceFormat(
                            price = feeAmount,
                            currency = currencyName
                        )
                    )
                }
                RegionConfiguration.CAMBODIA -> {
                    // Cambodia formats the fee in the policy currency, with KHR as the fallback
                    // instead of the plain lookup used by the other branches.
                    val feeCurrency = Currency.fromName(
                        name = policy.currency,
                        defaultValue = Currency.KHR
                    )
                    context.getString(
                        R.string.transfer_fee,
                        priceFormatter.applyPriceFormat(price = feeAmount, currency = feeCurrency)
                    )
                }
                null -> {
                    context.getString(
                        R.string.display_fee,
                        priceFormatter.applyPriceFormat(
                            price = feeAmount,
                            currency = currencyName
                        )
                    )
                }
            }
        }
        tvTransactionAlert.text = feeMessage
        return true
    }

    // Builds two bold bullet lines. The fee and the waiver threshold (0.0 when missing) use the
    // policy currency, with THB as the fallback. The per-cashout limit uses its own currency, with
    // amount 0.0 when missing. A daily count above 1 picks the plural wording; a null count
    // becomes 0, which picks the singular.
    private fun Context.buildFeeMessage(feeAmount: Double): SpannableStringBuilder {
        val policy = balanceMeModel.cashOutPolicy.cashOutFeePolicy
        val currencyName = Currency.fromName(
            name = policy.currency,
            defaultValue = Currency.THB
        )

        val thresholdAmount = (policy.nonWaiveUntilThreshHold ?: 0.0).run {
            priceFormatter.applyPriceFormat(price = this, currency = currencyName)
        }

        val dailyLimitCount = balanceMeModel.dailyCashoutLimitCount ?: DEFAULT_DAILY_LIMIT_COUNT
        val perLimit = balanceMeModel.cashOutPolicy.amountPerCashoutMaximumLimit
        val feeCurrency = Currency.fromName(
            name = perLimit?.currency,
            defaultValue = Currency.THB
        )

        val feeStr = priceFormatter.applyPriceFormat(price = feeAmount, currency = currencyName)
        val limitStr = priceFormatter.applyPriceFormat(
            price = perLimit?.amount ?: 0.0,
            currency = feeCurrency
        )

        val msgList = listOf(
            // line 1
            getString(
                R.string.fees_and_limits_single_bullet_1,
                feeStr,
                thresholdAmount
            ),
            // line 2
            getString(
                R.string.fees_and_limits_single_bullet_2,
                getString(
                    if (dailyLimitCount > 1) R.string.fees_and_limits_content2
                    else R.string.fees_and_limits_single_bullet_two
                    ,
                    dailyLimitCount
                ),
                limitStr
            )
        )

        // The lambda's feeStr hides the outer one: here it is each bullet line's full text, not
        // the fee amount.
        return msgList.joinTo(SpannableStringBuilder(), separator = "\n") { feeStr ->
            SpannableString(feeStr).apply {
                // append bullet
                bullet(feeStr, 4.dp2px(this@buildFeeMessage))
                bold(feeStr)
            }
        }
    }

    // Passed as the transform to applyPriceFormat in bindAccountInfo, so only the price text is
    // made bold.
    private fun boldPriceText(text: CharSequence) = text.applyBold()

    private companion object {
        // Used when the policy has no feeRate; it is shown as a percentage in the Colorado waiver
        // message.
        const val DEFAULT_FEE_RATE = 1.5
        // With a zero count, the singular wording is chosen in buildFeeMessage.
        const val DEFAULT_DAILY_LIMIT_COUNT = 0
    }

}
