/*
 * Immutable display state for a single week of history, pairing summary totals and earnings with
 * that week's list entries.
 */
package io.cyvenor.tada.driver.ui.history

import app.models.Currency
import io.cyvenor.tada.driver.model.WeeklyHistoryListModel
import org.joda.time.DateTime

data class WeeklyHistoryUiModel(
    val finishedCount: Int,
    val canceledCount: Int,
    val earned: Double,
    val currency: Currency,
    val targetDate: DateTime,
    val isLastWeek: Boolean,
    val items: List<WeeklyHistoryListModel>
)
