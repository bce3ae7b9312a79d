/*
 * Runs the unavailable-account check each time the owner's lifecycle reaches state, and cancels it
 * when the lifecycle falls below that state; it suspends until the lifecycle is destroyed.
 */
package app.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import io.cyvenor.tada.driver.MvlDriverApplication

suspend fun ObserveGlobalStreamsCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    app: MvlDriverApplication,
    activity: BaseActivity
) {
    with (owner) {
        lifecycle.repeatOnLifecycle(state) {
            UnavailableAccountCollector(app, activity)
        }
    }
}
