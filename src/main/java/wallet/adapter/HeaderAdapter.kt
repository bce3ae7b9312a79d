/*
 * Shows the wallet header through a ListAdapter, which uses WalletItemDiff to compare CashOutItem
 * lists. Each bound row shows the HTML header, the balance, an optional global balance and an
 * optional alert icon, and clicks on the icon go to the onItemClick callback given to the
 * constructor.
 */
package wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.setOnSafeClickListener
import app.ui.binding.BalanceHeaderBinding
import io.cyvenor.tada.driver.ui.wallet.CashOutItem
import io.cyvenor.tada.driver.ui.wallet.WalletEvent

class HeaderAdapter(private val onItemClick: (WalletEvent) -> Unit) :
    ListAdapter<CashOutItem, HeaderAdapter.HeaderViewHolder>(WalletItemDiff.diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val itemView = BalanceHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.bind(getItem(position)!!, onItemClick)
    }

    class HeaderViewHolder(private val binding: BalanceHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The header string is parsed as HTML in compact mode. The global balance and the alert
         * icon appear only when they are non-null, and a click on the icon passes its uiEvent to
         * onItemClick.
         */
        fun bind(item: CashOutItem, onItemClick: (WalletEvent) -> Unit) = with(binding){
            tvHead.text = HtmlCompat.fromHtml(item.header, HtmlCompat.FROM_HTML_MODE_COMPACT)
            tvBalance.text = item.balance
            tvGlobalBalance.isVisible = item.globalBalance != null
            item.globalBalance?.let { tvGlobalBalance.text = it }
            binding.ivAlert.isVisible = item.icon != null
            item.icon?.let { icon ->
                binding.ivAlert.setImageResource(icon.imgRes)
                binding.ivAlert.setOnSafeClickListener { onItemClick(icon.uiEvent) }
            }
        }
    }
}
