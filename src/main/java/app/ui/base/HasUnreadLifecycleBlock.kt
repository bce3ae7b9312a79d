package app.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class HasUnreadLifecycleBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val handler: DrawerHandler
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            handler.viewModel.hasUnread.collect(UnreadStateCollector(handler))
        }
    }
}
