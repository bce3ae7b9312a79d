/*
 * Starts the rolling item animation with the item list from a Rolling state.
 */
package io.cyvenor.tada.driver.ui.receiving

import app.ui.binding.MissionRollingBinding

suspend fun RollingItemsLauncher(
    detailFragment: ReceivingDetailFragment,
    rollingLayout: MissionRollingBinding,
    state: ReceivingState.Rolling,
) {
    detailFragment.startRollingItemAnimation(rollingLayout, state.itemList)
}
