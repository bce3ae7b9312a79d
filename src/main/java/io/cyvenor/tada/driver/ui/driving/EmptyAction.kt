/*
 * A shared callback that does nothing, passed where an action is required, as in
 * PreFraudsCheckHandler.
 */
package io.cyvenor.tada.driver.ui.driving

val EmptyAction: () -> Unit = {}
