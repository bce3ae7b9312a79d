/*
 * Hands each toast message to a new ShowMessageAction; a newer message cancels unfinished
 * handling.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import kotlinx.coroutines.flow.collectLatest

suspend fun ToastMessageCollector(activity: PersonalInfoActivity) {
    activity.driverViewModel.toastMessage.collectLatest { ShowMessageAction(activity)(it) }
}
