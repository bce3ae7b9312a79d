/*
 * Shows a paged list of issue tickets: PagingDataAdapter supplies items through diffCallback,
 * IssueTicketViewHolder builds each row from ReportItemBinding2, and clicks on a row's trip and
 * report areas pass that ticket to the IssueTicketListener given at construction.
 */
package io.cyvenor.tada.driver.ui.issueticketlist

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.compose.util.LocalizedStringFormatter
import app.extension.toLocalizedString
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.setResourceTextColor
import app.ui.show
import app.ui.binding.ReportItemBinding2
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.IssueTicket
import io.cyvenor.tada.driver.model.TicketStatus

class IssueTicketAdapter(
    private val context: Context,
    private val issueReportCheckListener: IssueTicketListener,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter
) : PagingDataAdapter<IssueTicket, IssueTicketAdapter.IssueTicketViewHolder>(diffCallback) {

    private val layoutInflater = LayoutInflater.from(context)

    override fun onBindViewHolder(viewHolder: IssueTicketViewHolder, position: Int) {
        // getItem gives null for a placeholder that is not yet loaded, and the row is then left as
        // it was.
        val item = getItem(position) ?: return
        viewHolder.bindData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueTicketViewHolder {
        val binding = ReportItemBinding2.inflate(layoutInflater, parent, false)
        return IssueTicketViewHolder(binding, context, issueReportCheckListener, dateTimeLocalizeFormatter)
    }

    class IssueTicketViewHolder(
        private val binding: ReportItemBinding2,
        private val context: Context,
        private val issueTicketListener: IssueTicketListener,
        private val dateTimeLocalizeFormatter: LocalizedStringFormatter
    ) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("CheckResult")
        fun bindData(item: IssueTicket) {

            // A nonblank rideId shows the trip button and the first 8 characters of rideId;
            // otherwise the button is hidden and ticketId is shown. Both branches set visibility
            // because rows are recycled.
            binding.tvId.text =
                "#" + if (item.rideId.isNotBlank()) {
                    binding.clViewTrip.show()
                    item.rideId.take(8)
                } else {
                    binding.clViewTrip.hide()
                    item.ticketId
                }
            binding.tvStatus.text = with(TicketStatus) { item.status.statusText(context) }
            with(with(TicketStatus) { item.status.statusColorPair() }) {
                binding.tvStatus.setResourceTextColor(first)
                // mutate keeps the tint from spreading to other views that share the same
                // background drawable.
                binding.tvStatus.background.mutate().setTint(ContextCompat.getColor(context, second))
            }
            val aa = item.createdAt?.toLocalizedString(dateTimeLocalizeFormatter, "yyyy.MM.dd")
            // A missing createdAt yields the format string with an empty date.
            binding.tvReportDate.text = context.getString(R.string.trip_report_created_lc, aa ?: "")

            // The first issue type's message is a string resource; no types or no message leaves
            // the text empty.
            binding.tvReportDetail.text = item.issueTypes.firstOrNull()?.message?.let {
                context.getString(it)
            } ?: ""
            // Listeners are set on every bind so that they capture the current item of a recycled
            // row.
            binding.clViewReport.setOnSafeClickListener { issueTicketListener.onViewReportClicked(item) }
            binding.clViewTrip.setOnSafeClickListener { issueTicketListener.onViewTripClicked(item) }
            binding.clViewReport.setOnSafeClickListener { issueTicketListener.onViewReportClicked(item) }
        }
    }

    interface IssueTicketListener {
        fun onViewTripClicked(item: IssueTicket)
        fun onViewReportClicked(item: IssueTicket)
    }
}
