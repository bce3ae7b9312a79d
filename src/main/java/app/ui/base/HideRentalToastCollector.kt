/*
 * Runs HourlyRentalPopupHider each time the owner's lifecycle reaches state, cancelling it when
 * the lifecycle drops below that state.
 */
package app.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun HideRentalToastCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: BaseActivity
) {
    with (owner) {
        lifecycle.repeatOnLifecycle(state) {
            HourlyRentalPopupHider(activity)
        }
    }
}
