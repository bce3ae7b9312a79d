package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 *  람다를 [Observer] 로 감싸며, 같은 함수를 감싼 옵저버끼리는 동등한 것으로 간주합니다.
 * As a FunctionAdapter, this equals any other Observer adapter holding the same function, so a
 * fresh wrapper can remove a registered one.
 */
internal class FunctionObserver(private val function : (Any?) -> Unit ) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter wrapping an equal function is equal, even a
     * different wrapper instance.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    /**
     * The hash follows the wrapped function, matching equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
