package io.cyvenor.tada.driver.ui.setting

internal class PersonalDocumentsNavigationCollector(
    private val activity: SettingActivity,
) {
    suspend fun collect() {
        activity.viewModel.personalDocumentsNavigationEvent.collect(
            PersonalDocumentsNavigator(activity),
        )
    }
}
