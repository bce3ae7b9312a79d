/*
 * Collects the rolling animation status flow until the surrounding coroutine is cancelled.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.RollingAnimStatusCollector(
    detailFragment: ReceivingDetailFragment,
) {
    // Passing this scope makes the rolling jobs children of the collection.
    detailFragment.receivingViewModel.rollingViewAnimStatus.collect(
        RollingLayoutStateCollector(detailFragment, this)
    )
}
