/*
 * Wraps a one-argument function as a LiveData observer and forwards each change to it. Equality
 * and hash code are taken from the wrapped function, so two adapters around equal functions count
 * as the same observer.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter(private val function: Function1<*, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(t: Any?) {
        (function as Function1<Any?, Unit>).invoke(t)
    }
}
