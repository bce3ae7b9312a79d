/*
 * Callback that does nothing, for places where a callback must be supplied.
 */
package io.cyvenor.tada.driver.ui.receiving

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
