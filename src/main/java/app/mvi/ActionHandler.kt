package app.mvi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hands a screen's [UiAction]s to [handleAction], in [scope] when one is set. The companion is a
 * handler that does nothing, the default of screens shown without a view model.
 */
open class ActionHandler {
    var scope: CoroutineScope? = null
    var handleAction: (UiAction) -> Unit = {}

    operator fun invoke(action: UiAction) {
        val scope = scope
        if (scope == null) handleAction(action) else scope.launch { handleAction(action) }
    }

    companion object : ActionHandler()
}
