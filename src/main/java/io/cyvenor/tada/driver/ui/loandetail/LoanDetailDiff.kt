/*
 * Tells list diffing how to match loan detail rows: a row's identity is its title, and it is
 * redrawn when title or content differ.
 */
package io.cyvenor.tada.driver.ui.loandetail

import androidx.recyclerview.widget.DiffUtil

object LoanDetailDiff {
    val diffCallback = object : DiffUtil.ItemCallback<LoanDetailViewModel.LoanDetailInfo>() {
        override fun areContentsTheSame(
            oldItem: LoanDetailViewModel.LoanDetailInfo,
            newItem: LoanDetailViewModel.LoanDetailInfo
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: LoanDetailViewModel.LoanDetailInfo,
            newItem: LoanDetailViewModel.LoanDetailInfo
        ): Boolean {
            // Two rows sharing a title count as the same item.
            return oldItem.title == newItem.title
        }
    }
}
