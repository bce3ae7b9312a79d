/*
 * Tells ListAdapter how to diff CashOutItem lists. Rows with the same header text count as the
 * same item, and their contents match only when == holds for the two objects.
 */
package wallet.adapter

import androidx.recyclerview.widget.DiffUtil
import io.cyvenor.tada.driver.ui.wallet.CashOutItem

object WalletItemDiff {
    val diffCallback = object : DiffUtil.ItemCallback<CashOutItem>() {

        override fun areItemsTheSame(oldItem: CashOutItem, newItem: CashOutItem): Boolean {
            return oldItem.header == newItem.header
        }

        override fun areContentsTheSame(oldItem: CashOutItem, newItem: CashOutItem): Boolean {
            return oldItem == newItem
        }
    }
}
