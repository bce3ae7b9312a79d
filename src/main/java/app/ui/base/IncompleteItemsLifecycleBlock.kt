package app.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class IncompleteItemsLifecycleBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val handler: DrawerHandler,
    private val activity: BaseActivity
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            handler.viewModel.incompleteInboxItems.collect(TutorialLaunchCollector(activity))
        }
    }
}
