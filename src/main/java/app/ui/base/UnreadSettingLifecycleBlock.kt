package app.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class UnreadSettingLifecycleBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val handler: DrawerHandler
) {
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            handler.viewModel.hasUnreadSetting.collectLatest(UnreadStateSuspendLambda(handler))
        }
    }
}
