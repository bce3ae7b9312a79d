package io.cyvenor.tada.driver.ui.walletconfirmpin

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * LiveData Observer에서 kotlin Function1을 사용하기 위한 래퍼.
 *
 * Kotlin 람다/함수 참조를 Observer로 변환할 때 명시적 클래스로 생성.
 */
internal class ObserverWrapper(
    private val function: (Any) -> Unit
) : Observer<Any>, FunctionAdapter {

    override fun onChanged(t: Any) {
        function(t)
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate, so two wrappers
     * of one function match.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
