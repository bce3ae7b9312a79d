package price

import app.models2.PriceDisplayPolicy
import ride.api.PriceFormatService

/**
 * Reads the price display policies from the backend's public price-format endpoint.
 */
class PriceDataSourceImpl(private val api: PriceFormatService) : PriceDataSource {

    override suspend fun getPriceFormat(): List<PriceDisplayPolicy> = api.getPriceFormat().policies
}
