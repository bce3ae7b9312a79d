package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapper that is equal to any other adapter wrapping the same function.
internal class FunctionObserver<T>(
    private val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Any adapter observer matches, whatever its class, when it wraps an equal function.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*>
            && other is FunctionAdapter
            && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hash agrees with equals: both rest on the wrapped function alone.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
