/*
 * Shows wallet transactions in a RecyclerView, one row per BalanceItemModel. Pages of items arrive
 * through notifyData, which replaces or extends the shared items list and then redraws every row.
 * onCreateViewHolder stores the parent's Context, and onBindViewHolder passes it, the item and the
 * optional click listener to BalanceViewHolder.bind. The holder fills in the date, status, title,
 * an amount whose sign and colour depend on the transaction type, and an optional reserves line.
 */
package wallet.adapter

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.bold
import app.ui.getStatusStringId
import app.ui.setOnSafeClickListener
import app.ui.strike
import app.ui.binding.WalletItemBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.BalanceItemModel
import io.cyvenor.tada.driver.model.TransactionStatus
import io.cyvenor.tada.driver.model.TransactionType

class BalanceAdapter : RecyclerView.Adapter<BalanceAdapter.BalanceViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder. RecyclerView creates a holder before binding it,
     * so onBindViewHolder can read this field, but any read before the first holder is created
     * throws because it is lateinit.
     */
    lateinit var context: Context
    /**
     * Backs getItemCount and onBindViewHolder; only notifyData and clearList change it.
     */
    private val items = mutableListOf<BalanceItemModel>()
    /**
     * Stays null until setItemClickListener is called; rows bound while it is null get no click
     * handler.
     */
    private var listener: OnBalanceItemClickListener? = null

    /**
     * Index of the last row, so -1 when the list is empty.
     */
    val lastIndex: Int
        get() = items.size - 1

    override fun getItemCount(): Int = items.size

    fun setItemClickListener(listener: OnBalanceItemClickListener) {
        this.listener = listener
    }

    /**
     * A paging value of 0 starts a fresh list and any other value appends, e.g. a first page of 20
     * items followed by paging 1 with 15 more gives 35 rows; the whole list is redrawn either way.
     */
    fun notifyData(balanceItems: List<BalanceItemModel>, paging: Int) {
        if (paging == 0) {
            items.clear()
        }
        items.addAll(balanceItems)
        notifyDataSetChanged()
    }

    fun clearList() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceViewHolder {
        context = parent.context
        val itemBinding = WalletItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return BalanceViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: BalanceViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, context, listener)
    }

    interface OnBalanceItemClickListener {
        fun onBalanceItemClick(balanceItem: BalanceItemModel)
    }

    class BalanceViewHolder(val binding: WalletItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Views are recycled, so every field is set on each bind. Name and amount are blanked
         * first so that a row whose type is null does not keep the previous row's amount.
         */
        fun bind(balanceItem: BalanceItemModel, context: Context, clickListener: OnBalanceItemClickListener?) {
            with(binding) {
                itemDateText.text = balanceItem.dateText
                itemStatusText.bindStatus(context, balanceItem.status, balanceItem.type)
                itemNameText.text = ""
                itemAmountText.text = ""
                itemNameText.bindTitle(balanceItem)
                labelTada.isVisible = balanceItem.isAppOrderItem

                // TOP_UP and RIDE amounts use the normal text colour. CASH_OUT, DEDUCT and
                // CPF_PAYOUT get a leading minus and the error colour, and a null type leaves the
                // amount empty.
                when (balanceItem.type) {
                    TransactionType.TOP_UP -> itemAmountText.bindCreditAmount(balanceItem, context)
                    TransactionType.CASH_OUT,
                    TransactionType.DEDUCT,
                    TransactionType.CPF_PAYOUT -> itemAmountText.bindNegativeAmount(balanceItem, context)
                    TransactionType.RIDE -> itemAmountText.bindAmount(balanceItem, context)
                    null -> Unit
                }

                reservesAmountText.bindReservesAmount(balanceItem)

                // The click handler is attached only when a listener exists, and it reports the
                // item bound at that time.
                clickListener?.let {
                    walletItemLayout.setOnSafeClickListener { view ->
                        it.onBalanceItemClick(balanceItem)
                    }
                }
            }
        }

        private fun TextView.bindTitle(
            balanceItem: BalanceItemModel) {
            text = balanceItem.title
        }

        private fun TextView.bindStatus(
            context: Context,
            itemStatus: TransactionStatus?,
            itemType: TransactionType?) {

            // The status line is visible only for PENDING, REJECTED and FAILED. Its text comes
            // from getStatusStringId for that status and type and is set only when a resource id
            // is returned.
            when (itemStatus) {
                TransactionStatus.PENDING,
                TransactionStatus.REJECTED,
                TransactionStatus.FAILED -> {
                    visibility = View.VISIBLE
                    itemStatus.getStatusStringId(itemType)?.let {
                        text = context.getString(it)
                    }
                }

                else -> visibility = View.GONE
            }
        }

        /**
         * Builds text such as "12.50 SGD" from amountText and the currency code. It applies the
         * bold helper to the amount part and, for FAILED or REJECTED items, the strike helper to
         * the whole string.
         */
        private fun TextView.bindAmount(
            balanceItem: BalanceItemModel,
            context: Context) {

            val currency =  balanceItem.currency

            val strike =
                    listOf(TransactionStatus.FAILED, TransactionStatus.REJECTED).contains(balanceItem.status)
            val textColor = R.color.colorText

            val itemAmount = balanceItem.amountText
            val spItem = "$itemAmount ${currency.code}"
            val spannable = SpannableString(spItem)
            spannable.bold(itemAmount)
            if (strike) spannable.strike(spItem)
            binding.itemAmountText.text = spannable
            binding.itemAmountText.setTextColor(ContextCompat.getColor(context, textColor))
        }

        /**
         * Same as bindAmount, but the text is prefixed with "- " and coloured with colorError,
         * e.g. "- 12.50 SGD"; bold still covers only amountText.
         */
        private fun TextView.bindNegativeAmount(
            balanceItem: BalanceItemModel,
            context: Context) {

            val currency =  balanceItem.currency

            val strike =
                    listOf(TransactionStatus.FAILED, TransactionStatus.REJECTED).contains(balanceItem.status)
            val textColor = R.color.colorError
            val itemAmount = balanceItem.amountText
            val spItem = "- ${itemAmount} ${currency.code}"
            val spannable = SpannableString(spItem)
            spannable.bold(itemAmount)
            if (strike) spannable.strike(spItem)
            binding.itemAmountText.text = spannable
            binding.itemAmountText.setTextColor(ContextCompat.getColor(context, textColor))
        }

        /**
         * Produces the same text and colour as bindAmount and is used for TOP_UP items.
         */
        private fun TextView.bindCreditAmount(
            balanceItem: BalanceItemModel,
            context: Context) {

            val currency =  balanceItem.currency

            val strike =
                    listOf(TransactionStatus.FAILED, TransactionStatus.REJECTED).contains(balanceItem.status)
            val textColor = R.color.colorText
            val itemAmount = balanceItem.amountText
            val spItem = "$itemAmount ${currency.code}"
            val spannable = SpannableString(spItem)
            spannable.bold(itemAmount)
            if (strike) spannable.strike(spItem)
            binding.itemAmountText.text = spannable
            binding.itemAmountText.setTextColor(ContextCompat.getColor(context, textColor))
        }

        /**
         * Shown only when referenceYear and referenceMonth are set and localCreditToReserves is
         * not 0.0. The text is the reserved label, reservesAmount and the currency code, with
         * label and amount in bold. Context here is the TextView's own.
         */
        private fun TextView.bindReservesAmount(balanceItem: BalanceItemModel) {

            val itemVisible = (balanceItem.referenceYear != null
                    && balanceItem.referenceMonth != null
                    && balanceItem.localCreditToReserves != 0.0)

            visibility = (if (itemVisible) View.VISIBLE else View.GONE)
            if (itemVisible) {
                val txtReserved = context.getString(R.string.transaction_item_reserved)
                val itemReservedAmount = balanceItem.reservesAmount
                val spPrefix = "$txtReserved $itemReservedAmount"
                val spItem = "$spPrefix ${balanceItem.currency.code}"
                val spannable = SpannableString(spItem)
                spannable.bold(spPrefix)
                text = spannable
            }
        }
    }
}
