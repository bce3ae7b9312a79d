/*
 * Opens the given link in the custom web view activity, started from the sheet.
 */
package app.welretor

import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity

class OpenCustomWebPageLambda(private val fragment: WelreTorBottomSheet) : suspend (String) -> Unit {
    override suspend operator fun invoke(linkUrl: String) {
        // requireContext throws if the sheet is not attached to a context.
        fragment.startActivity(
            CustomWebViewActivity.createIntent(
                fragment.requireContext(),
                linkUrl,
                true
            )
        )
    }
}
