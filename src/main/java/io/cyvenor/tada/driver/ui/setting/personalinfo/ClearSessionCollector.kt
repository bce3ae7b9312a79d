/*
 * Hands each session-clearing event to a new GoogleSignOutAction; a newer event cancels unfinished
 * handling.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import kotlinx.coroutines.flow.collectLatest

suspend fun ClearSessionCollector(activity: PersonalInfoActivity) {
    activity.driverViewModel.clearLoginSessionEvent.collectLatest { GoogleSignOutAction(activity)(it) }
}
