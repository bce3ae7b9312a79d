package io.cyvenor.tada.driver.ui.receiving

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class RollingStateLifecycleCollector(
    private val fragment: Fragment,
    private val state: Lifecycle.State,
    private val receivingDetailFragment: ReceivingDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment.viewLifecycleOwner.lifecycle) {
            // repeatOnLifecycle stops collecting when the view lifecycle drops below state and
            // restarts it on re-entry, so collection never outlives the view.
            repeatOnLifecycle(state = state) {
                // The collector receives the repeat block's scope, so jobs it launches are
                // cancelled with it.
                receivingDetailFragment.viewModel.rollingState
                    .collect(UiStateCollector(receivingDetailFragment, this))
            }
        }
    }

}
