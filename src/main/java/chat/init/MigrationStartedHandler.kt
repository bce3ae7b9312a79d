/*
 * Tells the given init listener that migration has started, through onMigrationStarted.
 */
package chat.init

import app.callback.InitListener
import kotlin.jvm.functions.Function1

internal object MigrationStartedHandler : Function1<InitListener, Unit> {
    override fun invoke(it: InitListener) = it.onMigrationStarted()
}
