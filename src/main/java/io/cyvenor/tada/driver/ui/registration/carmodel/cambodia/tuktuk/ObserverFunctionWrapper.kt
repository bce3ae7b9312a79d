/*
 * Adapts a plain function into a LiveData Observer whose identity follows the wrapped function.
 * Equality and hash code both come from the function delegate, so two wrappers around the same
 * function count as one observer in equality-based lookups.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer implementation which wraps Function.
 */
internal class ObserverFunctionWrapper internal constructor(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any observer that is also a FunctionAdapter with an equal delegate, not only
     * instances of this class.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the delegate so that equal wrappers always share a hash code.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    /**
     * Each change is handed to the function as it is, null included.
     */
    override fun onChanged(value: Any?) {
        function(value)
    }

}
