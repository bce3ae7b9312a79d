/*
 * Adapts a plain function into a LiveData Observer whose equality and hash follow the wrapped
 * function, so wrappers of one lambda are treated as the same observer.
 */
package io.cyvenor.tada.driver.ui.chat

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Lambda for Observer target function
internal class FunctionObserver<T>(
    private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    /**
     * Any Observer that is also a FunctionAdapter is equal when its delegate equals this one's,
     * which keeps equals consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
