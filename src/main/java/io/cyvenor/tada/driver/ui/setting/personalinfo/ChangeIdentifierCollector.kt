package io.cyvenor.tada.driver.ui.setting.personalinfo

import kotlinx.coroutines.flow.collectLatest

suspend fun PersonalInfoActivity.ChangeIdentifierCollector() {
    // collectLatest cancels a still-running handler when a newer result arrives; errors are
    // dropped silently.
    // Every event is a completed change: the rows are reloaded and the change confirmed.
    driverViewModel.changeIdentifierEvent.collectLatest {
        ViewModelReloadAction(this)(Unit)
        showMessageCommon(getString(R.string.setting_change_complete)){}
    }
}
