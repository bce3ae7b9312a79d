package io.cyvenor.tada.driver.ui.setting

import io.cyvenor.tada.driver.ui.setting.personaldocuments.PersonalDocumentsActivity
import kotlinx.coroutines.flow.FlowCollector
import app.models.Region

internal class PersonalDocumentsNavigator(
    private val activity: SettingActivity,
) : FlowCollector<Region> {
    override suspend fun emit(value: Region) {
        activity.startActivity(PersonalDocumentsActivity.createIntent(activity, value.code))
    }
}
