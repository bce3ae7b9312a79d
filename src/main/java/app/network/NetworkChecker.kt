/*
 * Ties network state to an activity's overlay. check registers a lifecycle observer whose onCreate
 * picks a state source by SDK level. While the activity is resumed, it collects that source's flow
 * and passes the inverse of connectivity to OverlayHelper.applyVisible, so the overlay is shown
 * when offline.
 */
package app.network

import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.messageview.OverlayHelper
import app.ui.base.BaseActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

object NetworkChecker {
    fun check(activity: BaseActivity) {
        activity.lifecycle.addObserver(NetworkCheckObserver(activity))
    }

    class NetworkCheckObserver(private val activity: BaseActivity) : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            val context = activity.applicationContext
            val checker: NetworkStateSource = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                LegacyNetworkChecker(context)
            } else {
                Api24NetworkChecker(context)
            }
            activity.lifecycleScope.launch {
                // repeatOnLifecycle restarts collection on each resume and cancels it below
                // RESUMED, which closes the callbackFlow and unregisters its callback.
                activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    checker.networkStateFlow.collectLatest { networkVisible ->
                        OverlayHelper.applyVisible(activity, networkVisible.not())
                    }
                }
            }
        }
    }

}
