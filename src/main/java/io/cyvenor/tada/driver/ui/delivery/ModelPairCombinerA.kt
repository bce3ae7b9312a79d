/*
 * Rx BiFunction that returns both Optional inputs as a Pair, unchecked-cast to the result type R.
 */
package io.cyvenor.tada.driver.ui.delivery

import io.reactivex.functions.BiFunction
import webview.Optional

class ModelPairCombinerA<T1: Optional<*>, T2: Optional<*>, R> : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        return Pair(t1, t2) as R
    }
}
