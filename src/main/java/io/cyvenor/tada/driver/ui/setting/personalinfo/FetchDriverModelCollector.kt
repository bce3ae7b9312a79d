/*
 * Every fetchDriverModelEvent emission runs ViewModelRefreshAction; a newer emission cancels an
 * unfinished one.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import kotlinx.coroutines.flow.collectLatest

suspend fun PersonalInfoActivity.FetchDriverModelCollector() {
    driverViewModel.fetchDriverModelEvent.collectLatest {
        ViewModelRefreshAction(this)(Unit)
    }
}
