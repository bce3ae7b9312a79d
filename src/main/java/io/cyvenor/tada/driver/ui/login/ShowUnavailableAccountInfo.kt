/*
 * Starts UnavailableAccountInfoActivity with an intent built from the model and a fixed true flag,
 * skipping the launch when the fragment has no context.
 */
package io.cyvenor.tada.driver.ui.login

import io.cyvenor.tada.driver.model.ui.UnavailableAccountModel
import io.cyvenor.tada.driver.ui.setting.UnavailableAccountInfoActivity

class ShowUnavailableAccountInfo(
    private val fragment: OAuthLoginFragment
) {
    suspend operator fun invoke(model: UnavailableAccountModel) {
        val context = fragment.context ?: return
        val intent = UnavailableAccountInfoActivity.createIntent(context, model, true)
        fragment.startActivity(intent)
    }
}
