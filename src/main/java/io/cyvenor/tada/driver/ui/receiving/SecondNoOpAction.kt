/*
 * A stateless singleton action whose invocation does nothing, for places that need a () -> Unit.
 */
package io.cyvenor.tada.driver.ui.receiving

internal object SecondNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
