/*
 * Wraps a one-argument function as an Observer that passes each emitted value, including null,
 * straight to that function.
 */
package io.cyvenor.tada.driver.ui.wallettransfer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserverAdapter<T>(private val function: Function1<T?, Unit>) :
    Observer<T?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    
    override operator fun equals(other: Any?): Boolean {
        // Two adapters are equal when they wrap equal functions, and hashCode uses the same
        // function, so two adapters around one function count as the same observer.
        return if (other !is Observer<*> || other !is FunctionAdapter) false else getFunctionDelegate() == other.getFunctionDelegate()
    }
    
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
    
    override fun onChanged(t: T?) = function(t)
}
