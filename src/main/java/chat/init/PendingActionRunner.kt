/*
 * Zero-argument callback. Each invoke runs SendbirdChat.runPendingAction() and returns its result.
 */
package chat.init

import kotlin.jvm.functions.Function0

internal object PendingActionRunner : Function0<Unit> {
    override fun invoke() = SendbirdChat.runPendingAction()
}
