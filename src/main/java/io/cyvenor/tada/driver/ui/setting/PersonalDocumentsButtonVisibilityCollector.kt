package io.cyvenor.tada.driver.ui.setting

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class PersonalDocumentsButtonVisibilityCollector(
    private val activity: SettingActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.personalDocumentsBtn.visibility = if (value) View.VISIBLE else View.GONE
    }
}
