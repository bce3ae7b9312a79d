/*
 * One row of weekly history: date, ride count, and amount with its currency.
 */
package io.cyvenor.tada.driver.model

import app.models.Currency
import org.joda.time.DateTime

data class WeeklyHistoryListModel(
    val dateTime: DateTime,
    val ridesCount: Int,
    val amount: Double,
    val currency: Currency
)
