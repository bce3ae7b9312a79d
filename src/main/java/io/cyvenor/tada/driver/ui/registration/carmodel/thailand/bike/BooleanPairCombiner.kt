/*
 * Pairs two booleans into one value, keeping their argument order.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

class BooleanPairCombiner {
    suspend operator fun invoke(first: Boolean, second: Boolean): Pair<Boolean, Boolean> = first to second
}
