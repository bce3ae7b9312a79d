/*
 * Adapts a Kotlin function to an androidx Observer, passing each changed value straight to it.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) { function(t) }
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Wrappers around the same function compare equal, so a new wrapper matches one already
     * registered.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter &&
        getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode() = getFunctionDelegate().hashCode()
}
