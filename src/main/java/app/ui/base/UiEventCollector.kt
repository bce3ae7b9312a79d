package app.ui.base

import kotlinx.coroutines.flow.collectLatest

class UiEventCollector(
    private val handler: DrawerHandler,
    private val activity: BaseActivity
) {
    suspend operator fun invoke() {
        handler.viewModel.uiEvent.collectLatest(ViewStateHandler(handler, activity))
    }
}
