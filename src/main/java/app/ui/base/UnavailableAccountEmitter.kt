/*
 * Handles each unavailable-account value by starting the info activity from the given activity,
 * with an intent built from that value and a true flag.
 */
package app.ui.base

import io.cyvenor.tada.driver.model.ui.UnavailableAccountModel
import io.cyvenor.tada.driver.ui.setting.UnavailableAccountInfoActivity
import kotlinx.coroutines.flow.FlowCollector

internal class UnavailableAccountEmitter(
    private val activity: BaseActivity
): FlowCollector<UnavailableAccountModel> {
    override suspend fun emit(value: UnavailableAccountModel) {
        activity.startActivity(
            UnavailableAccountInfoActivity.createIntent(activity, value, true)
        )
    }
}
