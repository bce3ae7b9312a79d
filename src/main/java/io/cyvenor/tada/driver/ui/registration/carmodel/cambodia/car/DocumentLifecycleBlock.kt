/*
 * Collects documents only while the owner's lifecycle is at least in the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class DocumentLifecycleBlock(
  private val owner: LifecycleOwner,
  private val state: Lifecycle.State,
  private val activity: RegistrationKHCarDetailActivity
) {
  suspend fun run() {
    // Collection is cancelled below that state and restarted with a new DocumentCollector on
    // return; run resumes only once the lifecycle is destroyed.
    owner.lifecycle.repeatOnLifecycle(state) {
      DocumentCollector(activity).collect()
    }
  }
}
