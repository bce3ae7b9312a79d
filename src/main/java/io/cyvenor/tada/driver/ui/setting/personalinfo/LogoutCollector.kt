/*
 * Runs logoutAction on every logout emission, cancelling an unfinished earlier run.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import kotlinx.coroutines.flow.collectLatest

suspend fun PersonalInfoActivity.LogoutCollector() {
    driverViewModel.logout.collectLatest {
        logoutAction()
    }
}
