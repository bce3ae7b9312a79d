/*
 * Adapts a Kotlin function into a LiveData Observer that passes each changed value straight to
 * that function.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserverWrapper(private val function: (Any?) -> Unit) :
    androidx.lifecycle.Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers are equal when they wrap the same function instance, so observers built from
     * one lambda compare equal.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter &&
        getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * The hash is taken from the wrapped function so it stays consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) { function(value) }
}
