package io.cyvenor.tada.driver.ui.setting

internal class RecommendBiometricDialogCollector(
    private val activity: SettingActivity,
) {
    suspend fun collect() {
        activity.viewModel.showRecommendBiometricDialog.collect(
            RecommendBiometricDialogShower(activity),
        )
    }
}
