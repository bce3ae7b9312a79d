/*
 * Starts the news detail screen for the given id, building its intent from the activity's context.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.ui.inbox.newsdetail.NewsDetailActivity

internal fun openNewsDetailAction(activity: ReceivingActivity, id: String) {
    activity.startActivity(
        NewsDetailActivity.createIntent(
            activity.context,
            id
        )
    )
}
