/*
 * Wraps a plain function as a LiveData Observer and forwards every changed value to it.
 */
package io.cyvenor.tada.driver.ui.setting.emergencycontact

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class EmergencyObserverAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash follow the wrapped function, so two adapters around the same function
     * count as one observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
