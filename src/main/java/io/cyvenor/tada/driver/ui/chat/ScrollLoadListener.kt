/*
 * Asks the chat adapter for up to 30 earlier messages whenever the scroll state changes while the
 * last visible row is the adapter's last index.
 */
package io.cyvenor.tada.driver.ui.chat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ScrollLoadListener(
    private val layoutManager: LinearLayoutManager,
    private val activity: ChatActivity,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        activity.chatAdapter?.let {
            if (layoutManager.findLastVisibleItemPosition() == it.getLastIndex()) {
                // handler is null, so no completion callback is passed.
                activity.chatAdapter?.loadPreviousMessages(
                    limit = 30,
                    handler = null
                )
            }
        }
    }
}
