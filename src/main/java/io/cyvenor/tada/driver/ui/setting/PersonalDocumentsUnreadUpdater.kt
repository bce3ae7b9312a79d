package io.cyvenor.tada.driver.ui.setting

internal class PersonalDocumentsUnreadUpdater(
    private val activity: SettingActivity,
) {
    suspend fun update(unread: Boolean) {
        activity.binding.personalDocumentsBtn.unread = unread
    }
}
