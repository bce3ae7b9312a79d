package io.cyvenor.tada.driver.ui.login

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (t: Any?) -> Unit): Observer<Any?>,
        FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Wrappers of the same function are equal, so LiveData treats them as one observer.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    /**
     * Hashes the delegate so it stays consistent with equals, so equal wrappers land in the same
     * hash bucket.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
