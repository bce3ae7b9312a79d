package io.cyvenor.tada.driver.ui.setting.personalinfo

import kotlinx.coroutines.flow.collectLatest

suspend fun PersonalInfoActivity.ChangeIdentifierCollector() {
    // collectLatest cancels a still-running handler when a newer result arrives; errors are
    // dropped silently.
    driverViewModel.changeIdentifierEvent.collectLatest { changeResult ->
        when (changeResult) {
            is Result.Success -> {
                ViewModelReloadAction()
                showMessageCommon(getString(R.string.setting_change_complete)){}
            }
            is Result.Error -> {
            }
            else -> Unit
        }
    }
}
