/*
 * Renders paged balance history entries in a RecyclerView: PagingDataAdapter supplies items and
 * compares them with BalanceItemUtils.itemCallback, and each non-null item is handed, with the
 * current click listener, to BalanceItemViewHolder.bind. The holder reapplies font style, fills
 * date, status, title, app-order label and reserves, then picks an amount renderer by transaction
 * type. FAILED and REJECTED items have their amount text struck through. The listener is read at
 * bind time, so setting it affects only rows bound afterwards.
 */
package io.cyvenor.tada.driver.ui.revamp.balance

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.WalletItemBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.BalanceItemModel
import io.cyvenor.tada.driver.model.TransactionStatus
import io.cyvenor.tada.driver.model.TransactionType
import app.models.Currency
import app.ui.bold
import app.ui.getStatusStringId
import app.ui.setOnSafeClickListener
import app.ui.strike

class BalanceHistoryAdapter :
    PagingDataAdapter<BalanceItemModel, BalanceHistoryAdapter.BalanceItemViewHolder>(BalanceItemUtils.itemCallback) {

    /**
     * Null until setItemClickListener is called; bind receives whatever value it holds at that
     * moment.
     */
    private var itemClickListener: BalanceItemClickListener? = null

    fun setItemClickListener(listener: BalanceItemClickListener) {
        itemClickListener = listener
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: BalanceItemViewHolder, position: Int) {
        // getItem returns null for a paging placeholder, and such a position is not bound at all.
        getItem(position)?.also { model ->
            holder.bind(model, itemClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceItemViewHolder {
        // attachToParent is false because the RecyclerView adds the item view itself.
        val binding: WalletItemBinding = WalletItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BalanceItemViewHolder(binding)
    }

    interface BalanceItemClickListener {

        fun onBalanceItemClick(balanceItem: BalanceItemModel)
    }

    /**
     * Holds one row's binding; bind is the only entry point and calls the private helpers below in
     * a fixed order.
     */
    class BalanceItemViewHolder(val binding: WalletItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Builds "<amountText> <currency code>", for example "12.50" with code "ABC" gives "12.50
         * ABC", bolds the amountText part and colors the text mint_white.
         */
        private fun bindRideAmount(balanceItem: BalanceItemModel, context: Context) {
            val currency: Currency = balanceItem.currency
            // A failed or rejected transaction still shows its amount, but the whole string, code
            // included, is struck through.
            val isDeletedTransaction: Boolean =
                balanceItem.status in listOf(TransactionStatus.FAILED, TransactionStatus.REJECTED)
            var amount: String = balanceItem.amountText
            amount = StringBuilder().append(amount).append(" ").append(currency.code)
                .toString()
            val amountText: SpannableString = SpannableString(amount)
            amountText.bold(balanceItem.amountText)
            if (isDeletedTransaction) {
                amountText.strike(amount)
            }
            binding.itemAmountText.text = amountText
            binding.itemAmountText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.mint_white
                )
            )
        }

        /**
         * Prefixes "- ", so "12.50" becomes "- 12.50 ABC"; bold is given only the original
         * amountText, and the color is R.color.separator.
         */
        private fun bindNegativeAmount(balanceItem: BalanceItemModel, context: Context) {
            val currency: Currency = balanceItem.currency
            val isDeletedTransaction: Boolean =
                balanceItem.status in listOf(TransactionStatus.FAILED, TransactionStatus.REJECTED)
            var amount: String = balanceItem.amountText
            amount = "- $amount"
            amount = StringBuilder().append(amount).append(" ").append(currency.code)
                .toString()
            val amountText: SpannableString = SpannableString(amount)
            amountText.bold(balanceItem.amountText)
            if (isDeletedTransaction) {
                amountText.strike(amount)
            }
            binding.itemAmountText.text = amountText
            binding.itemAmountText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.separator
                )
            )
        }

        /**
         * Produces the same text, spans and color as bindRideAmount.
         */
        private fun bindTopUpAmount(balanceItem: BalanceItemModel, context: Context) {
            val currency: Currency = balanceItem.currency
            val isDeletedTransaction: Boolean =
                balanceItem.status in listOf(TransactionStatus.FAILED, TransactionStatus.REJECTED)
            var amount: String = balanceItem.amountText
            amount = StringBuilder().append(amount).append(" ").append(currency.code)
                .toString()

            val amountText: SpannableString = SpannableString(amount)
            amountText.bold(balanceItem.amountText)
            if (isDeletedTransaction) {
                amountText.strike(amount)
            }
            binding.itemAmountText.text = amountText
            binding.itemAmountText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.mint_white
                )
            )
        }

        private fun bindTitle(view: TextView, balanceItem: BalanceItemModel) {
            view.text = balanceItem.title
        }

        private fun bindStatus(
            context: Context,
            view: TextView,
            itemStatus: TransactionStatus?,
            itemType: TransactionType?,
        ) {
            // Only pending, rejected and failed transactions show a status label
            when (itemStatus) {
                TransactionStatus.PENDING -> {}
                TransactionStatus.REJECTED -> {}
                TransactionStatus.FAILED -> {}

                else -> {
                    // Any other status, including null, hides the label and returns before the
                    // view can be made visible, so a reused row never keeps a previous status.
                    view.visibility = View.GONE
                    return
                }
            }
            view.apply {
                visibility = View.VISIBLE
                // If getStatusStringId yields null for this status and type, the view is shown but
                // its text is left unchanged.
                itemStatus.getStatusStringId(itemType)?.let { statusStringId ->
                    text = context.getString(statusStringId)
                }
            }
        }

        private fun bindReserves(view: TextView, balanceItem: BalanceItemModel) {
            // All three conditions must hold: a year and month set, and a reserve credit other
            // than exactly 0.0, so negative credits are shown too.
            val isReservesVisible: Boolean =
                balanceItem.run { referenceYear != null && referenceMonth != null && localCreditToReserves != 0.0 }

            view.visibility = if (isReservesVisible) View.VISIBLE else View.GONE
            if (isReservesVisible) {
                val reservesAmount: String =
                    balanceItem.reservesAmount
                val reservesTitle: String =
                    view.context.getString(R.string.mtk_balance_item_in_reserves)
                // Reads "<title> <reservesAmount> <code>"; the bold span covers title and amount
                // but not the currency code.
                val reservesAmountText: String =
                    StringBuilder().append(reservesTitle).append(" ")
                        .append(reservesAmount).append(" ")
                        .append(balanceItem.currency.code)
                        .toString()
                val reservesAmountSpannable: SpannableString =
                    SpannableString(reservesAmountText)
                reservesAmountSpannable.bold(
                    StringBuilder().append(reservesTitle).append(" ")
                        .append(reservesAmount).toString()
                )
                view.text = reservesAmountSpannable
            }
        }

        fun bind(
            balanceItem: BalanceItemModel,
            clickListener: BalanceItemClickListener?,
        ) {
            // Every view is reassigned or cleared below, because holders are recycled between
            // items.
            val context: Context = binding.root.context
            val itemStatus: TransactionStatus? = balanceItem.status
            val itemType: TransactionType? = balanceItem.type

            with(binding) {
                // Text appearance is reapplied on each bind, so rows follow the application locale
                // in effect at bind time.
                BalanceItemUtils.applyFontStyle(
                    itemDateText,
                    itemStatusText,
                    itemNameText,
                    itemAmountText,
                    reservesAmountText,
                    labelTada,
                )

                itemDateText.text = balanceItem.dateText
                bindStatus(context, itemStatusText, itemStatus, itemType)
                // Name and amount are cleared before filling; a null type renders no amount and
                // would otherwise keep the previous item's text.
                itemNameText.text = ""
                itemAmountText.text = ""
                bindTitle(itemNameText, balanceItem)
                labelTada.visibility =
                    if (balanceItem.isAppOrderItem) View.VISIBLE else View.GONE
                // The when is exhaustive over TransactionType plus null, so adding a type forces a
                // choice of renderer here.
                when (itemType) {
                    TransactionType.RIDE -> bindRideAmount(
                        balanceItem = balanceItem,
                        context = context
                    )

                    TransactionType.TOP_UP -> bindTopUpAmount(
                        balanceItem = balanceItem,
                        context = context
                    )

                    // Deductions, CPF payouts and cash-outs all use the negative "- " format and
                    // separator color.
                    TransactionType.DEDUCT,
                    TransactionType.CPF_PAYOUT,
                    TransactionType.CASH_OUT,
                    -> {
                        bindNegativeAmount(
                            balanceItem = balanceItem,
                            context = context
                        )
                    }
                    // With no type, the amount stays empty and its color is not changed.
                    null -> {
                    }
                }
                // Called for every item so that the visibility of the reserves line is reset on
                // reuse.
                bindReserves(reservesAmountText, balanceItem)
                // With a null listener no click handler is assigned during this bind.
                if (clickListener != null) {
                    walletItemLayout.setOnSafeClickListener {
                        // The lambda captures this bind's item, so a later bind with a non-null
                        // listener replaces it with the new one.
                        clickListener.onBalanceItemClick(balanceItem)
                    }
                }
            }
        }
    }
}
