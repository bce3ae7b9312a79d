package io.cyvenor.tada.driver.model.response

import app.compose.util.PriceFormatter
import app.models.Currency
import app.util2.isNotNullNorEmpty

fun getReward(rewardDescription: String?, reward: Double, currency: Currency, priceFormatter: PriceFormatter): String {
    // A non-empty description takes precedence over the formatted reward amount.
    val rewardSummary = if (rewardDescription.isNotNullNorEmpty()) rewardDescription else null
    return rewardSummary ?: priceFormatter.applyPriceFormat(reward, currency).toString()
}
