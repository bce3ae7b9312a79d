/*
 * A callback that does nothing when invoked.
 */
package io.cyvenor.tada.driver.ui.delivery

internal object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
