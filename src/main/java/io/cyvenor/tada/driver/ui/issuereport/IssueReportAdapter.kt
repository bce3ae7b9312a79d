/*
 * Shows support reasons as single-choice radio rows. The view holder reports which row was tapped,
 * and the adapter records that reason as selected. It then redraws the old and new rows so only
 * the chosen reason appears checked, and passes the reason to the listener.
 */
package io.cyvenor.tada.driver.ui.issuereport

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RadioItemBinding
import ride.support.SupportReason

class IssueReportAdapter : RecyclerView.Adapter<IssueReportViewHolder>() {

    private var items: List<SupportReason> = emptyList()
    private var selectedItem: SupportReason? = null
    var issueReportSelectedListener: IssueReportSelectedListener? = null

    override fun getItemCount(): Int = items.size

    fun setData(data: List<SupportReason>) {
        items = data
        // The selection is kept across calls, so a reason equal to the previous selection shows as
        // checked in the new list.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onBindViewHolder(viewHolder: IssueReportViewHolder, pos: Int) {
        val item = items[pos]
        // Checked state comes from equality with selectedItem, not from position.
        viewHolder.bindData(item, selectedItem == item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueReportViewHolder =
        IssueReportViewHolder(
            RadioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            callback = ::handleItemClick
        )

    private fun handleItemClick(position: Int) {
        selectItem(position)
    }

    private fun selectItem(position: Int) {
        // A position of -1, which the view holder can report for a row no longer bound, makes
        // getOrNull return null, so the tap is ignored.
        val newSelected = items.getOrNull(position) ?: return

        // Refresh both the previously selected row and the newly selected one, skipping missing positions
        val changes =
            listOf(items.indexOf(selectedItem), items.indexOf(newSelected))
                .filterTo(arrayListOf()) { it > -1 }

        // This must change before notifying, so the rebinds read the new selection. For example,
        // with row 2 selected, tapping row 4 gives changes [2, 4]: row 2 redraws unchecked and row
        // 4 checked. With nothing selected, indexOf(null) is -1 and is filtered out, leaving [4].
        selectedItem = newSelected

        changes.forEach(::notifyItemChanged)
        // The listener is also called when the row that is already selected is tapped again.
        issueReportSelectedListener?.onItemSelected(newSelected)
    }
}
