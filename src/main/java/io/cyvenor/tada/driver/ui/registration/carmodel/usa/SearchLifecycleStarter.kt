/*
 * Collects the car maker search view's live search state into a CarSearchQueryEmitter, restarting
 * collection each time the owner's lifecycle reaches the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun SearchLifecycleStarter(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationUSACarModelActivity
) {
    // A fresh emitter is built on every restart, and it holds no state besides the activity.
    owner.lifecycle.repeatOnLifecycle(state) {
        activity.binding.carMakerSearchView.liveSearchState.collect(CarSearchQueryEmitter(activity))
    }
}
