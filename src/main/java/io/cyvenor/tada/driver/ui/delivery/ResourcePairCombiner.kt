/*
 * Rx BiFunction that returns both Resource inputs as a Pair, unchecked-cast to the result type R.
 */
package io.cyvenor.tada.driver.ui.delivery

import app.driver.api.Resource
import io.reactivex.functions.BiFunction

class ResourcePairCombiner<T1: Resource<*>, T2: Resource<*>, R> : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        return Pair(t1, t2) as R
    }
}
