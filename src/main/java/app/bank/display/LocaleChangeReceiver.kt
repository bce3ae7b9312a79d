/*
 * Turns system locale-change broadcasts into emissions on a read-only shared flow. The flow has no
 * replay or buffer, so an emission with no active collector is lost.
 */
package app.bank.display

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LocaleChangeReceiver(private val coroutineScope: CoroutineScope): BroadcastReceiver() {
    private val localeEventFlow = MutableSharedFlow<Unit>()
    val localeChanged = localeEventFlow.asSharedFlow()

    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.action == Intent.ACTION_LOCALE_CHANGED) {
            // Emitting in the scope keeps onReceive from suspending.
            coroutineScope.launch {
                localeEventFlow.emit(Unit)
            }
        }
    }
}
