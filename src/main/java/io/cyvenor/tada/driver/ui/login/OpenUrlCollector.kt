/*
 * Opens a given URL by starting the custom web view activity from the login activity.
 */
package io.cyvenor.tada.driver.ui.login

import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity

class OpenUrlCollector(private val activity: LoginActivity) {
    suspend operator fun invoke(url: String) {
        activity.startActivity(
                CustomWebViewActivity.createIntent(activity.context,
                        url,
                        true))
    }
}
