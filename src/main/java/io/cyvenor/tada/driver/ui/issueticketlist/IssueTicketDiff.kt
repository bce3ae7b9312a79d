/*
 * Tells DiffUtil that two tickets are the same item when their ticketId matches, and unchanged
 * only when the whole objects are equal.
 */
package io.cyvenor.tada.driver.ui.issueticketlist

import androidx.recyclerview.widget.DiffUtil
import io.cyvenor.tada.driver.model.IssueTicket

internal val diffCallback = object : DiffUtil.ItemCallback<IssueTicket>() {
    override fun areContentsTheSame(oldItem: IssueTicket, newItem: IssueTicket): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: IssueTicket, newItem: IssueTicket): Boolean {
        return oldItem.ticketId == newItem.ticketId
    }
}
