/*
 * Binds a list of PrioritizedText transaction rows, diffed with
 * TransactionAdapterUtils.DIFF_CALLBACK, to three row layouts. getItemViewType sends FullIdText to
 * the copyable ID row, StatusText to the status row and every other subtype to the plain
 * title-content row. onCreateViewHolder inflates the matching binding, and onBindViewHolder hands
 * the item to that holder's bind. The isAppOrder flag is fixed at construction and only affects
 * the plain row. Each holder takes its title from getTransactionLabel and applies the locale font.
 */
package io.cyvenor.tada.driver.ui.balancedetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import app.bank.display.showToast
import app.ui.binding.CopyTextBinding
import app.ui.binding.GuidelineContentBinding
import app.ui.binding.TitleContentBinding
import app.ui.getStatusBackgroundColorId
import app.ui.getStatusStringId
import app.ui.getStatusTextColorId
import app.ui.setOnSafeClickListener
import balance.usecase.PrioritizedText

class TransactionListAdapter(
    private val isAppOrder: Boolean
) : ListAdapter<PrioritizedText, androidx.recyclerview.widget.RecyclerView.ViewHolder>(TransactionAdapterUtils.DIFF_CALLBACK) {

    companion object {
        // View types are the item layout resource ids
        private const val VIEW_TYPE_TRANSACTION = 2131558741
        private const val VIEW_TYPE_STATUS = 2131558742
        private const val VIEW_TYPE_COPY_ID = 2131558744
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is PrioritizedText.FullIdText -> VIEW_TYPE_COPY_ID
            is PrioritizedText.StatusText -> VIEW_TYPE_STATUS
            else -> VIEW_TYPE_TRANSACTION
        }
    }

    override fun onCreateViewHolder(
        parent: android.view.ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // Only the three values returned by getItemViewType are expected here; any other view type
        // throws.
        return when (viewType) {
            VIEW_TYPE_COPY_ID -> {
                val binding = CopyTextBinding.inflate(
                    android.view.LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CopyIdViewHolder(binding)
            }
            VIEW_TYPE_STATUS -> {
                val binding = TitleContentBinding.inflate(
                    android.view.LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                StatusViewHolder(binding)
            }
            VIEW_TYPE_TRANSACTION -> {
                val binding = GuidelineContentBinding.inflate(
                    android.view.LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TransactionViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Illegal viewHolder")
        }
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder's class, not the item, picks the bind call; a holder matching none of these
        // branches is left unbound.
        when (holder) {
            is CopyIdViewHolder -> holder.bind(item)
            is StatusViewHolder -> holder.bind(item)
            is TransactionViewHolder -> holder.bind(item, isAppOrder)
        }
    }

    class CopyIdViewHolder(val binding: CopyTextBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PrioritizedText) {
            val context = binding.root.context
            binding.title.text = TransactionAdapterUtils.getTransactionLabel(item, context)

            // Content, the copy click and the font are set only for a FullIdText. getItemViewType
            // routes only that subtype here, so any other item would get just its title.
            if (item is PrioritizedText.FullIdText) {
                binding.content.text = item.text
                binding.copyButton.setOnSafeClickListener {
                    copyTransactionId(context, item, it)
                }
                TransactionAdapterUtils.applyLocaleFont(binding.title, binding.content)
            }
        }

        /**
         * Copies fullId, not the displayed text, to the clipboard under the label transactionId,
         * then shows a confirmation toast. The cast relies on bind wiring this up only for a
         * FullIdText.
         */
        private fun copyTransactionId(context: Context, item: PrioritizedText, view: View) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("transactionId", (item as PrioritizedText.FullIdText).fullId)
            clipboard.setPrimaryClip(clip)
            showToast(context, context.getString(io.cyvenor.tada.driver.R.string.txn_copied))
        }
    }

    class StatusViewHolder(val binding: TitleContentBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PrioritizedText) {
            val context = binding.root.context
            if (item is PrioritizedText.StatusText) {
                val status = item.status
                val type = item.type
                binding.title.text = TransactionAdapterUtils.getTransactionLabel(item, context)

                // The string id depends on both status and type. Each of the three lookups may
                // return null, and then that property of content keeps whatever value it already
                // had.
                status.getStatusStringId(type)?.let { statusStringId ->
                    binding.content.text = context.getString(statusStringId)
                }

                status.getStatusTextColorId(true)?.let { statusTextColorId ->
                    binding.content.setTextColor(ContextCompat.getColor(context, statusTextColorId))
                }

                status.getStatusBackgroundColorId()?.let { statusBackgroundColorId ->
                    binding.content.setBackgroundColor(ContextCompat.getColor(context, statusBackgroundColorId))
                }
                TransactionAdapterUtils.applyLocaleFont(binding.title, binding.content)
            }
        }
    }

    class TransactionViewHolder(val binding: GuidelineContentBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PrioritizedText, isAppOrder: Boolean) {
            // The appearance style is applied before the typeface is set below, so the bold or
            // normal choice is not replaced by the style's own.
            TransactionAdapterUtils.applyLocaleFont(binding.title, binding.content, binding.labelTada)
            val context = binding.root.context
            binding.title.text = TransactionAdapterUtils.getTransactionLabel(item, context)
            binding.content.text = item.text

            // Only an InfoText row shows bold content, and its labelTada is visible only when
            // isAppOrder is true. Every other row resets to normal weight and hides the label,
            // because a recycled holder may still carry the InfoText settings.
            if (item is PrioritizedText.InfoText) {
                binding.content.setTypeface(null, Typeface.BOLD)
                binding.labelTada.visibility = if (isAppOrder) View.VISIBLE else View.GONE
            } else {
                binding.content.setTypeface(null, Typeface.NORMAL)
                binding.labelTada.visibility = View.GONE
            }
        }
    }
}
