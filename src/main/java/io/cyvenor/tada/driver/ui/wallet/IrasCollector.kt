/*
 * Turns each IRAS state event into activity updates (store the value, show the top-up alert, or
 * toast a limit error), then rebuilds the options menu.
 */
package io.cyvenor.tada.driver.ui.wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.IrasCollector(activity: WalletActivity) =
    with(activity) {
        viewModel.irasState.collectLatest { (event, iras) ->
            when (event) {
                EVENT_TOP_UP_IRAS -> {
                    isIrasShow = true
                    // The qualified receiver is needed because the destructured iras shadows the
                    // activity's own property.
                    this@with.iras = iras
                }
                EVENT_ENTER_ALL -> showTopUpAlert()
                EVENT_ERROR_IRAS -> showToast(
                    this@with,
                    "Your entered amount exceeds the limit."
                )
            }
            // This runs for every event, including one that matches no branch.
            invalidateOptionsMenu()
        }
    }
