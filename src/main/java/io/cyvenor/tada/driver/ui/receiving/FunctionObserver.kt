/*
 * Wraps a lambda as a LiveData Observer whose identity follows the wrapped function, so two
 * wrappers around the same lambda compare equal and hash alike.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
        FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches only observers that also expose a function delegate, then compares the delegates,
     * which keeps it consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) && (other is FunctionAdapter) &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()

}
