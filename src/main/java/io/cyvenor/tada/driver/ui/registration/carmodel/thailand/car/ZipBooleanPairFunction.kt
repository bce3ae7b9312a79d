/*
 * Suspend function object that pairs two Booleans, with the first argument as the first element.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

class ZipBooleanPairFunction : suspend (Boolean, Boolean) -> Pair<Boolean, Boolean> {
    override suspend fun invoke(val1: Boolean, val2: Boolean): Pair<Boolean, Boolean> = val1 to val2
}
