/*
 * Maps each status tab to the ticket statuses it covers; All takes every TicketStatus value, so a
 * status missing from the other lists still falls under All.
 */
package io.cyvenor.tada.driver.ui.issueticketlist

import io.cyvenor.tada.driver.model.TicketStatus

enum class StatusFilter(val filterList: List<TicketStatus>) {
    All(TicketStatus.values().toList()),
    New(listOf(TicketStatus.New)),
    Conflict(listOf(TicketStatus.Open, TicketStatus.Pending, TicketStatus.Hold)),
    Resolved(
        listOf(
            TicketStatus.Solved,
            TicketStatus.Closed
        )
    )
}
