package io.cyvenor.tada.driver.ui.registration.licenseselect

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The watch block LifecycleWatchCoroutine repeats for RegistrationPdvlOrTdvlActivity: hands the
 * view model's save-button state to the button. [completion] is the caller's continuation slot,
 * passed as null.
 */
class LifecycleWatchBlock(
    private val completion: Continuation<Unit>?,
    private val activity: RegistrationPdvlOrTdvlActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.saveButtonEnabled.collect(SaveButtonCollector<Boolean>(activity))
    }
}
