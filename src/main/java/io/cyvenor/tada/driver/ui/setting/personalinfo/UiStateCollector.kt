/*
 * Sends every uiState value, in order, to one shared RefreshEmitter instance.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

suspend fun UiStateCollector(activity: PersonalInfoActivity) {
    activity.viewModel.uiState.collect(RefreshEmitter<ReferralState>(activity = activity))
}
