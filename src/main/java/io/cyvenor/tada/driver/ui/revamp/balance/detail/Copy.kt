/*
 * Event carrying one text value, a BalanceDetailEvent like Back and RideDetail.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.detail

data class Copy(val text: String) : BalanceDetailEvent
