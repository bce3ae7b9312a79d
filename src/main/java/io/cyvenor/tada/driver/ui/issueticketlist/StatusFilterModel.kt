/*
 * Holds a status tab's label, its StatusFilter and whether it is selected.
 */
package io.cyvenor.tada.driver.ui.issueticketlist

internal data class StatusFilterModel(val text: String, val statusModel: StatusFilter, var isSelected: Boolean = false)
