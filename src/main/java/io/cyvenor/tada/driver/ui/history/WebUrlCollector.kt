package io.cyvenor.tada.driver.ui.history

import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity
import kotlinx.coroutines.flow.FlowCollector

internal class WebUrlCollector(
    private val activity: HistoryDetailActivity,
) : FlowCollector<String> {
    /**
     * The emitted string is used as the URL; every emission launches another web view.
     */
    override suspend fun emit(title: String) {
        val intent = CustomWebViewActivity.createIntent(
            context = activity,
            url = title,
        )

        activity.startActivity(intent)
    }
}
