package io.cyvenor.tada.driver.ui.registration.licenseselect

import kotlinx.coroutines.flow.collectLatest

/** Loads each document the view model holds, with its remarks; a newer one cancels the last. */
internal suspend fun RegistrationDgPdvlOrTdvlActivity.DocumentFlowCollector() {
    viewModel.document.collectLatest(DocumentRemarksCollector(this)::invoke)
}
