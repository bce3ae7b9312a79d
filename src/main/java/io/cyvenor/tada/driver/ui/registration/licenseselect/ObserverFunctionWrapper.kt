/*
 * Adapts a Kotlin lambda to a lifecycle Observer whose equality and hash follow the wrapped
 * lambda, so two wrappers around one lambda count as the same observer.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * observer 람다를 감싸 같은 람다끼리 동일한 observer로 비교되도록 한다.
 */
internal class ObserverFunctionWrapper<T>(
    private val function: (T) -> Unit
) : Observer<T>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter &&
        getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) = function(value)
}
