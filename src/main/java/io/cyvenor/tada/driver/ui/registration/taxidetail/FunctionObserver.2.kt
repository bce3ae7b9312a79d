package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * As a FunctionAdapter, this equals any other Observer adapter holding the same function, so a
 * fresh wrapper can remove a registered one.
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(data: Any?) {
        function(data)
    }

    // Observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    /**
     * Must agree with equals, so it uses the delegate's hash.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
