package io.cyvenor.tada.driver.ui.setting

import kotlinx.coroutines.flow.collectLatest

internal class PersonalDocumentUnreadCollector(
    private val activity: SettingActivity,
) {
    suspend fun collect() {
        activity.viewModel.personalDocumentUnread.collectLatest {
            PersonalDocumentsUnreadUpdater(activity).update(it)
        }
    }
}
