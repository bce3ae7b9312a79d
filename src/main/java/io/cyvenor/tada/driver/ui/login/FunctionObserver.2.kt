package io.cyvenor.tada.driver.ui.login

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Observers are equal when both wrap the same function delegate, so separate wrappers around
     * one function count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) {
            return false
        } else {
            if (other !is FunctionAdapter) {
                return false
            } else {
                return this.getFunctionDelegate() == other.getFunctionDelegate()
            }
        }
    }

    /**
     * Hashes the delegate so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }
}
