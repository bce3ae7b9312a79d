/*
 * Pairs a date filter label with its DateModel range and selection flag.
 */
package io.cyvenor.tada.driver.ui.issueticketlist

data class DateFilterModel(val text: String, val dateModel: DateModel, var isSelected: Boolean = false)
