/*
 * A callback that does nothing, passed where a dialog action is required.
 */
package io.cyvenor.tada.driver.ui.delivery

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
