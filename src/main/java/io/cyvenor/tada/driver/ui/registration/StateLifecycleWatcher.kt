package io.cyvenor.tada.driver.ui.registration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

// Runs the given block each time the owner's lifecycle reaches the state.
class StateLifecycleWatcher(owner: LifecycleOwner, state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
   private val owner = owner
   private val state = state
   private val block = block
   suspend fun watch() {
      // Suspends until the owner is destroyed; the block is cancelled below the state and
      // restarted on reaching it again.
      owner.lifecycle.repeatOnLifecycle(state, block)
   }
}
