/*
 * Adapts a plain function to an Observer; equality and hash code follow the wrapped function, so
 * two wrappers around the same function count as equal.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.lifecycle.Observer

class ObserverFunctionWrapper(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun equals(other: Any?): Boolean =
        other is ObserverFunctionWrapper && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
