/*
 * Pairs a label string with a fare string for display.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm

data class CombineRideFareConfirmItem(val labelText: String, val fareText: String)
