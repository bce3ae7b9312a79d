/*
 * Runs the pet service collector only while the owner's lifecycle is at least the given state.
 */
package app.welretor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class PetServiceLifecycleLauncher(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val fragment: WelreTorBottomSheet
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val repeatOnLifecycle: suspend CoroutineScope.() -> Unit = PetServiceCollector(fragment)
        // repeatOnLifecycle cancels the collector when the lifecycle drops below state, restarts
        // it on return, and suspends until the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state, repeatOnLifecycle)
    }
}
