/*
 * Converts a BalanceItem into a BalanceItemModel. The status and type codes are decoded through
 * fromCode, the creation time is turned into text, and the amount and reserves are pre-formatted
 * with the injected formatters. Channel fields, earnings figures and reference year and month are
 * copied unchanged.
 */
@file:JvmName("BalanceItemModelKt")

package io.cyvenor.tada.driver.model

import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import app.models.Currency
import app.ui.toCurrency

fun BalanceItem.toBalanceItemModel(
    dateTimeLocalizeFormatter: LocalizedStringFormatter,
    priceFormatter: PriceFormatter
): BalanceItemModel {
    val transactionChannel = this.transactionChannel
    val transactionType = this.transactionType
    val channelIdentifier = this.channelIdentifier
    val localNetEarningForCpf = this.localNetEarningForCpf
    val localNetEarningAppliedFedr = this.localNetEarningAppliedFedr
    val localCreditToReserves = this.localCreditToReserves
    val localAvailableForCashOut = this.localAvailableForCashOut
    val status = TransactionStatus.fromCode(this.status)
    val type = TransactionType.fromCode(this.type)
    val title = this.displayDescription
    // createdAt is passed with a date pattern, a time pattern and ", " as the text placed between
    // them.
    val dateText = dateTimeLocalizeFormatter.getLocalizedString(
        this.createdAt,
        "dd-MM-yyyy",
        ", ",
        "HH:mm"
    )
    // Currency.KHR is the argument given to toCurrency alongside originCurrency. The resulting
    // currency formats both amountText and reservesAmount, and it is also stored on the model.
    val currency = this.originCurrency.toCurrency(Currency.KHR)
    val amount = this.originAmount
    val amountText = priceFormatter.applyCurrencyFormat(amount, currency)
    val reservesAmount =
        priceFormatter.applyCurrencyFormat(this.localCreditToReserves, currency)
    return BalanceItemModel(
        id = this.id,
        isAppOrderItem = this.isAppOrderItem,
        transactionChannel = transactionChannel,
        transactionType = transactionType,
        channelIdentifier = channelIdentifier,
        localNetEarningForCpf = localNetEarningForCpf,
        localNetEarningAppliedFedr = localNetEarningAppliedFedr,
        localCreditToReserves = localCreditToReserves,
        localAvailableForCashOut = localAvailableForCashOut,
        status = status,
        type = type,
        title = title,
        dateText = dateText,
        amount = amount,
        amountText = amountText,
        currency = currency,
        reservesAmount = reservesAmount,
        referenceYear = this.referenceYear,
        referenceMonth = this.referenceMonth
    )
}
