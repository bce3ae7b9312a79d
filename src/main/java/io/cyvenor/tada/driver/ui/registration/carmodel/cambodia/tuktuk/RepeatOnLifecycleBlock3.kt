package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda function to run on the specified lifecycle state, and cancel when it moves out.
 * @param owner LifecycleOwner object holding lifecycle object.
 * @param state Lifecycle.State - possible lifecycle states.
 * @param activity RegistrationKHTukTukDetailsActivity instance to perform the lifecycle operations for.
 */
internal class RepeatOnLifecycleBlock3(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationKHTukTukDetailsActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns only once the owner's lifecycle is destroyed. state must not be INITIALIZED, or
     * repeatOnLifecycle throws.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // A new UiStateCollector2 is built each time collection restarts, so no earlier run's
        // state carries over.
        owner.lifecycle.repeatOnLifecycle(state) { UiStateCollector2(activity).run() }
    }
}
