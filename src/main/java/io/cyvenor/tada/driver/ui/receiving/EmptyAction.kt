/*
 * A single shared no-op callback for parameters that need a () -> Unit.
 */
package io.cyvenor.tada.driver.ui.receiving

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
