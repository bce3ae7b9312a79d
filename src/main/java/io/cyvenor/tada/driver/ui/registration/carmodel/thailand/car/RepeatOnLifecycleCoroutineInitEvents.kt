package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

// Collects the car maker search events while the lifecycle is at least in [state].
internal suspend fun RepeatOnLifecycleCoroutineInitEvents(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationTHCarModelActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        // A new collector is made each time the lifecycle re-enters state; collection is cancelled
        // when it drops below.
        activity.binding.carMakerSearchView.getSearchNowFlow().collect(CarMakerSearchCollector(activity))
    }
}
