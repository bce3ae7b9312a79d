/*
 * Adapts a one-argument function into a LiveData Observer. Equality and hash code come from the
 * wrapped function, so two wrappers around the same function compare equal.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: Function1<Any?, *>
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * The other object must also be a FunctionAdapter, so plain observers never match.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }

}
