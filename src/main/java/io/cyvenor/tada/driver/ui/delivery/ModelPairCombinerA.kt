package io.cyvenor.tada.driver.ui.delivery

import io.reactivex.functions.BiFunction as BiCombiner
import webview.Optional as ValueItem

class ModelPairCombinerA<T1: ValueItem<*>, T2: ValueItem<*>, R> : BiCombiner<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        // Unchecked cast: R must be Pair<T1, T2>.
        return Pair(t1, t2) as R
    }
}
