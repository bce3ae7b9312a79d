/*
 * Callback through which the adapter passes on the support reason that was picked.
 */
package io.cyvenor.tada.driver.ui.issuereport

import ride.support.SupportReason

fun interface IssueReportSelectedListener {

    fun onItemSelected(item: SupportReason)
}
