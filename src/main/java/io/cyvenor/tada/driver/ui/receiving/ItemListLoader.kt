/*
 * Coroutine body, launched from UiStateCollector, that plays the fragment's rolling item animation
 * on the given binding for a Rolling state's item list.
 */
package io.cyvenor.tada.driver.ui.receiving

import app.ui.binding.MissionRollingBinding
import kotlinx.coroutines.CoroutineScope

class ItemListLoader(
    private val fragment: ReceivingDetailFragment,
    private val binding: MissionRollingBinding,
    private val state: ReceivingState.Rolling
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.startRollingItemAnimation(binding, state.itemList)
    }
}
