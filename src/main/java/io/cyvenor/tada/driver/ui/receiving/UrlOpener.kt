/*
 * Acts as a flow collector that opens each emitted string as a URL in a web-view activity, started
 * from the fragment's context.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.FlowCollector
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity

class UrlOpener(
    private val fragment: ReceivingDetailFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) = with(fragment) {
        startActivity(
            CustomWebViewActivity.createIntent(
                context = requireContext(),
                url = value
            )
        )
    }
}
