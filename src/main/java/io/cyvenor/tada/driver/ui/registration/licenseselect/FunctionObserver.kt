/*
 * Adapts a one-argument Kotlin function into a LiveData Observer, passing each changed value to
 * that function unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }

    /**
     * Equality and hashCode both rest on the wrapped function, so two adapters around the same
     * lambda count as the same observer.
     */
    override fun equals(any: Any?): Boolean {
        return any is Observer<*> && any is FunctionAdapter && this.getFunctionDelegate() == (any as FunctionAdapter).functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
