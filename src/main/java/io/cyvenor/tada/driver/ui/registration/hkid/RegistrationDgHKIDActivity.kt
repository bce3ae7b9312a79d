package io.cyvenor.tada.driver.ui.registration.hkid

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects uploadDocument only while the lifecycle is at least state. repeatOnLifecycle cancels
 * the collection when the lifecycle drops below state, restarts it on return, and suspends until
 * DESTROYED.
 */
private class UploadDocumentLifecycleBlock(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgHKIDActivity,
) : suspend () -> Unit {
    override suspend operator fun invoke() = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        UploadDocumentCollectionBlock(activity).invoke()
    }
}

private class UploadDocumentCollectionBlock(
    private val activity: RegistrationDgHKIDActivity
) : suspend () -> Unit {
    /**
     * collectLatest cancels a still-running handler call when a newer value arrives, so a slow
     * step never acts on a stale value.
     */
    override suspend operator fun invoke() = activity.viewModel.uploadDocument.collectLatest(
        NextStepHandler(activity)
    )
}

/**
 * Same restart rule as the upload block, for showContactDescription.
 */
private class ShowContactDescriptionLifecycleBlock(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgHKIDActivity,
) : suspend () -> Unit {
    override suspend operator fun invoke() = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        ShowContactDescriptionCollectionBlock(activity).invoke()
    }
}

private class ShowContactDescriptionCollectionBlock(
    private val activity: RegistrationDgHKIDActivity
) : suspend () -> Unit {
    override suspend operator fun invoke() = activity.viewModel.showContactDescription.collectLatest(
        ContactDescriptionHandler(activity)
    )
}

/**
 * Same restart rule, for getDocumentGuide.
 */
private class GetDocumentGuideLifecycleBlock(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgHKIDActivity,
) : suspend () -> Unit {
    override suspend operator fun invoke() = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        GetDocumentGuideCollectionBlock(activity).invoke()
    }
}

private class GetDocumentGuideCollectionBlock(
    private val activity: RegistrationDgHKIDActivity
) : suspend () -> Unit {
    override suspend operator fun invoke() = activity.viewModel.getDocumentGuide.collectLatest(
        DocumentGuideHandler(activity)
    )
}

private class DocumentLifecycleBlock(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgHKIDActivity,
) : suspend () -> Unit {
    /**
     * Each restart builds a new collection block, so every start uses a fresh NameFieldsBinder.
     */
    override suspend operator fun invoke() = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        DocumentCollectionBlock(activity).invoke()
    }
}

private class DocumentCollectionBlock(private val activity: RegistrationDgHKIDActivity) : suspend () -> Unit {
    // The document flow never completes, so this collection only ends by cancellation.
    override suspend operator fun invoke() =
        activity.viewModel.document.collect(NameFieldsBinder(activity))
}

/**
 * There is no repeatOnLifecycle here, so this collection stops only when its launching scope is
 * cancelled.
 */
private class UiStateCollectionBlock(
    private val activity: RegistrationDgHKIDActivity
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // collect, not collectLatest: each value is handled to completion before the next one.
        SaveEnabledFlow(activity.viewModel.uiState).collect(SaveEnabledCollector(activity))
    }
}
