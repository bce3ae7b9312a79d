/*
 * Turns a distance in meters into display text with a unit suffix, or null when no distance is
 * given. Miles are used only when the metric system is off and the region is Colorado. Every other
 * case shows kilometers. The number is rounded HALF_UP in both units, and the suffix at the end
 * repeats the same unit test.
 */
package app.models2

import app.extension.toWrapKiloMeter
import app.extension.toWrapMile
import app.models.Region
import distance.Kilometer
import java.math.BigDecimal
import java.math.RoundingMode

fun getDistanceByMeter(
    distanceMeter: Double?,
    region: Region?,
    isMetricsSystem: Boolean,
): String? {

    return distanceMeter?.let { distMeter ->
        val distKm: Double = distMeter / 1000.0
        // Miles are used only for Colorado outside the metric system
        val distance: String = if (!isMetricsSystem && region == Region.COLORADO) {
            val valueInMile: BigDecimal = Kilometer(distKm.toWrapKiloMeter()).toMile().toBigDecimal().setScale(1, RoundingMode.HALF_UP)
            // Any mile value that rounds to 0.1 or less, including zero, is shown as "0.1".
            if (valueInMile <= 0.1.toWrapMile().toBigDecimal()) {
                "0.1"
            } else {
                Kilometer(distKm.toWrapKiloMeter()).toMile().toString(
                    if (valueInMile.stripTrailingZeros().scale() != 0
                            && valueInMile < 100.0.toWrapMile().toBigDecimal()
                    ) {
                        1
                    } else {
                        0
                    }
                )
            }
        } else {
            // For example, 1500 m gives 1.5, while 150000 m gives 150.
            distKm.toWrapKiloMeter().toBigDecimal().setScale(
                if (distKm < 100.0) 1 else 0, RoundingMode.HALF_UP
            ).toString()
        }
        distance + if (isMetricsSystem || region != Region.COLORADO) "km" else "mi"
    }
}
