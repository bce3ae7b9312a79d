/*
 * Collects view model UI state through EmergencyPhoneUiModelMapper into an EmergencyPhoneEmitter,
 * dropping consecutive duplicates, until the calling coroutine is cancelled, with no lifecycle
 * binding.
 */
package io.cyvenor.tada.driver.ui.signup.additional

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun SignUpAdditionalActivity.ThirdUiStateCollector() = viewModel.getUiState()
    .mapLatest(EmergencyPhoneUiModelMapper::map)
    .distinctUntilChanged().collect(EmergencyPhoneEmitter(this))
