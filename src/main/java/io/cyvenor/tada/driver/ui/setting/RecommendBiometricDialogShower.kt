package io.cyvenor.tada.driver.ui.setting

import io.cyvenor.tada.driver.ui.dialog.BiometricRecommendSheet
import kotlinx.coroutines.flow.FlowCollector

internal class RecommendBiometricDialogShower(
    private val activity: SettingActivity,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        BiometricRecommendSheet
            .newInstance()
            .show(activity.supportFragmentManager, null)
    }
}
