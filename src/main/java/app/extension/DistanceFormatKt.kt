/*
 * Formats Double and Float values by passing their default string form to the Meter, Kilometer and
 * Mile distance types and returning each one's value, and drops a zero fraction from whole
 * doubles.
 */
package app.extension

import distance.Kilometer
import distance.Meter
import distance.Mile

fun Double.toWrapMeter(): String {
    return Meter("$this").value
}

fun Float.toWrapMeter(): String {
    return Meter("$this").value
}

fun Double.toWrapKiloMeter(): String {
    return Kilometer("$this").value
}

fun Float.toWrapKiloMeter(): String {
    return Kilometer("$this").value
}

fun Double.toWrapMile(): String {
    return Mile("$this").value
}

fun Float.toWrapMile(): String {
    return Mile("$this").value
}

/**
 * Example: 3.0 % 1.0 is 0.0, so the result is "3"; 3.5 keeps its fraction and gives "3.5".
 */
fun Double.toRemoveZeroDecimalString(): String =
    if (this % 1.0 == 0.0) toInt().toString() else toString()
