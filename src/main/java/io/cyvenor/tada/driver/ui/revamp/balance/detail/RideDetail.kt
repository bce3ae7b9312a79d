/*
 * Event sent when the ride detail block on the receipt screen is clicked.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.detail

data object RideDetail : BalanceDetailEvent
