/*
 * A shared callback that does nothing, for use wherever a zero-argument action is required.
 */
package io.cyvenor.tada.driver.ui.login

internal val NoOpAction = object : () -> Unit {
    override fun invoke() {}
}
