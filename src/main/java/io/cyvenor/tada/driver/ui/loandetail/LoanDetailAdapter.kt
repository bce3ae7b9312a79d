/*
 * Shows loan detail rows in a RecyclerView, each row built from an inflated info-field layout with
 * a label and a content text. New lists are diffed with LoanDetailDiff, so only rows that changed
 * are rebound through LoanDetailViewHolder.bind.
 */
package io.cyvenor.tada.driver.ui.loandetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InfoFieldBinding
import io.cyvenor.tada.driver.ui.loandetail.LoanDetailViewModel.LoanDetailInfo

class LoanDetailAdapter :
    ListAdapter<LoanDetailInfo, LoanDetailAdapter.LoanDetailViewHolder>(
             LoanDetailDiff.diffCallback
    ){

    override fun onBindViewHolder(holder:  LoanDetailViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanDetailViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        return LoanDetailViewHolder(InfoFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class LoanDetailViewHolder(
        val binding: InfoFieldBinding
    ): RecyclerView.ViewHolder(binding.root) {
        /**
         * The title fills the label and the content keeps any styling its CharSequence carries.
         */
        fun bind(item: LoanDetailInfo) {
            binding.labelText.text = item.title
            binding.contentText.text = item.content
        }
    }
}
