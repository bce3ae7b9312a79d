package price

import app.models2.PriceDisplayPolicy

/**
 * Source of the per-currency price display policies that PriceFormatter builds its patterns from.
 */
interface PriceDataSource {
    suspend fun getPriceFormat(): List<PriceDisplayPolicy>
}
