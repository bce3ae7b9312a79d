/*
 * Adapts a one-argument Kotlin function into an androidx Observer. Through FunctionAdapter, its
 * equality and hash code follow the wrapped function.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [LiveData.observe] 의 callback Observer Function 에 대한 Wrapper입니다.
 */
class FunctionObserverWrapper(private val function: Function1<Any?, Unit>) :
    Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with the same delegate counts as equal, so
        // two wrappers of one function match.
        return other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(it: Any?) {
        function.invoke(it)
    }
}
