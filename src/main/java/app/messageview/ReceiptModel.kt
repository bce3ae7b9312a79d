/*
 * Holds a RideModel and a PriceFormatter together as one data value.
 */
package app.messageview

import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.model.response.RideModel

data class ReceiptModel(val ride: RideModel,
                        val priceFormatter: PriceFormatter)
