/*
 * Each time the owner reaches lifecycleState, sets a debounced click listener on the save button
 * that sends SaveButtonClicked to the view model.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun LifecycleLauncherOne(
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    activity: RegistrationTdipActivity,
) = owner.lifecycle.repeatOnLifecycle(lifecycleState) {
    // This block returns at once, but repeatOnLifecycle keeps suspending until the lifecycle is
    // destroyed.
    activity.saveButton.setOnDebouncedClickListener {
        activity.getViewModel().handleEvent(TdipContract.Event.SaveButtonClicked)
    }
}
