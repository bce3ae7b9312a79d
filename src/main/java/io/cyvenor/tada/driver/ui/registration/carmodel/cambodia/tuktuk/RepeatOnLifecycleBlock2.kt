package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda function to run when on the specified lifecycle state, and cancel it when out.
 * Returns Unit after all operations involving the function are complete.
 * @param activity The RegistrationKHTukTukDetailsActivity instance to perform the operation on.
 */
internal class RepeatOnLifecycleBlock2(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationKHTukTukDetailsActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns only once the owner's lifecycle is destroyed. state must not be INITIALIZED, or
     * repeatOnLifecycle throws.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // A new UiStateCollector1 is built on each restart, so nothing carries over after the
        // lifecycle drops below state.
        owner.lifecycle.repeatOnLifecycle(state) { UiStateCollector1(activity).run() }
    }
}
