/*
 * Stores a SafetyMenuAction as the handler's pending action, then closes the drawer.
 */
package io.cyvenor.tada.driver.ui.base

internal class InitAdapterAction(private val handler: DrawerHandler) : () -> Unit {
    override fun invoke() {
        handler.pendingMenuAction = SafetyMenuAction(handler)
        handler.closeDrawer()
    }
}
