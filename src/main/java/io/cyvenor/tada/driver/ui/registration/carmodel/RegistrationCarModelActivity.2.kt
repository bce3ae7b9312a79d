package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

private suspend fun RegistrationCarModelActivity.RepeatOnLifecycleRequestDocumentWatcher(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    // repeatOnLifecycle starts this collection each time the owner reaches state and cancels it
    // when the owner drops below. It suspends until the owner is destroyed, so the caller needs
    // its own coroutine for it.
    owner.lifecycle.repeatOnLifecycle(state) { CollectRequestDocumentCoroutine() }
}

private suspend fun RegistrationCarModelActivity.CollectRequestDocumentCoroutine() {
    viewModel().getRequestDocumentResponse.collect(DocumentStateHandler(this))
}

private suspend fun RegistrationCarModelActivity.RepeatOnLifecycleUiStateWatcher(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    owner.lifecycle.repeatOnLifecycle(state) { CollectUiStateCoroutine() }
}

private suspend fun RegistrationCarModelActivity.CollectUiStateCoroutine() {
    // mapLatest drops a selection still running when newer uiState arrives. distinctUntilChanged
    // skips rendering when the selected view state equals the previous one.
    viewModel().uiState
        .mapLatest(ResultViewStateSelector())
        .distinctUntilChanged()
        .collect(SearchResultRenderer(this))
}

private suspend fun RegistrationCarModelActivity.RepeatOnLifecycleUpdateRequestDocumentWatcher(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    owner.lifecycle.repeatOnLifecycle(state) { CollectUpdateRequestDocumentCoroutine() }
}

private suspend fun RegistrationCarModelActivity.CollectUpdateRequestDocumentCoroutine() {
    viewModel().updateRequestDocumentResponse.collect(RegistrationCarModelActivityNextCollector(this))
}

private suspend fun RegistrationCarModelActivity.RepeatOnLifecycleSaveButtonWatcher(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    owner.lifecycle.repeatOnLifecycle(state) { CollectSaveButtonEnabledCoroutine() }
}

private suspend fun RegistrationCarModelActivity.CollectSaveButtonEnabledCoroutine() {
    viewModel().saveButtonEnabled.collect(RegistrationCarModelActivitySaveEnabledCollector(this))
}

/**
 * This collection is not wrapped in repeatOnLifecycle, so it runs as long as the calling
 * coroutine.
 */
private suspend fun RegistrationCarModelActivity.CollectSgDriverTypeCoroutine() {
    viewModel().isSGDriverTypeToAppliesFormat.collect(RegistrationCarModelActivityLoadingCollector(this))
}
