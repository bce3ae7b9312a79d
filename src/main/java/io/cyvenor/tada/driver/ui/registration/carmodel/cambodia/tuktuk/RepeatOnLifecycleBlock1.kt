package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda function to run when on the specified lifecycle state, and cancel it when
 * oustide of the lifecycle.
 * @param activity The RegistrationKHTukTukDetailsActivity instance to perform the operation on.
 */
internal class RepeatOnLifecycleBlock1(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationKHTukTukDetailsActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns only once the owner's lifecycle is destroyed. state must not be INITIALIZED, or
     * repeatOnLifecycle throws.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The same SecondaryUiStateCollector instance is reused each time the lifecycle climbs
        // back to state.
        owner.lifecycle.repeatOnLifecycle(state) { SecondaryUiStateCollector(activity) }
    }
}
