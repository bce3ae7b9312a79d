/*
 * Event sent when the receipt screen's top-bar navigation icon is tapped.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.detail

data object Back : BalanceDetailEvent
