/*
 * Feeds the view model's proxy phone loading flag to the overlay visibility collector, suspending
 * while collecting.
 */
package io.cyvenor.tada.driver.ui.chat

class ProxyLoadingCollector(
    private val activity: ChatActivity,
) {

    suspend fun run() {
        activity.viewModel.showProxyPhoneLoadingIndicator.collect(
            LoadingVisibilityCollector(activity)
        )
    }

}
