package io.cyvenor.tada.driver.ui.orderresultconfirm

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) { function(t) }
    override val functionDelegate = function
    /**
     * Two wrappers of the same function compare equal and hash alike, so observer lookups treat
     * them as one.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter &&
        functionDelegate == other.functionDelegate
    override fun hashCode() = functionDelegate.hashCode()
}
