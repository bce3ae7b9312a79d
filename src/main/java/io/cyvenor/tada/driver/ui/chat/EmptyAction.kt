/*
 * No-op callback for dialog options that should do nothing when chosen.
 */
package io.cyvenor.tada.driver.ui.chat

internal object EmptyAction : () -> Unit {
    override fun invoke() { }
}
