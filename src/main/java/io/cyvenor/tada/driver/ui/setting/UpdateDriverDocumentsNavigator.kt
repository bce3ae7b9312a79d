package io.cyvenor.tada.driver.ui.setting

import io.cyvenor.tada.driver.ui.setting.updatedriverdocuments.UpdateDriverDocumentsActivity
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateDriverDocumentsNavigator(
    private val activity: SettingActivity,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.startActivity(UpdateDriverDocumentsActivity.createIntent(activity))
    }
}
