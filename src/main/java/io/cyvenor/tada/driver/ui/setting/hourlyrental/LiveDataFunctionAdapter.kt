package io.cyvenor.tada.driver.ui.setting.hourlyrental

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as a LiveData observer; equality follows the wrapped function
private class LiveDataFunctionAdapter(private val function: Function1<Any?, *>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Only another adapter that is also an Observer can compare equal.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    /**
     * Hash matches equals, so wrapped-equal adapters act as one key.
     */
    override fun hashCode() = function.hashCode()
}
