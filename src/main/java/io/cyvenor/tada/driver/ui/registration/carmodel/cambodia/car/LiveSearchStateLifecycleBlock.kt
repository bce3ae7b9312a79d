/*
 * Follows live search states only while the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LiveSearchStateLifecycleBlock(
  private val owner: LifecycleOwner,
  private val state: Lifecycle.State,
  private val activity: RegistrationKHCarDetailActivity
) {
  suspend fun run() {
    // Each return to the state creates a new LiveSearchStateCollector after the previous one was
    // cancelled; run resumes only on destruction.
    owner.lifecycle.repeatOnLifecycle(state) {
      LiveSearchStateCollector(activity).collect()
    }
  }
}
