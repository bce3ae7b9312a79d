/*
 * Adds or removes a full-screen overlay layout on an activity's content view, deferring each
 * change to the main thread through one shared Handler. Posted runnables run in order, so a show
 * followed by a hide is applied in that order. The wrapper carries the overlay_container id, which
 * both add and remove look up, keeping at most one overlay per content view.
 */
package app.messageview

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.ui.statusBarHeight
import io.cyvenor.tada.driver.R

object OverlayHelper {
    private val handler: Handler = Handler(Looper.getMainLooper())

    fun getHandler(): Handler {
        return handler
    }

    fun applyVisible(activity: AppCompatActivity, visible: Boolean) {
        if (visible) {
            scheduleAdd(activity)
        } else {
            scheduleRemove(activity)
        }
    }

    private fun scheduleAdd(activity: AppCompatActivity) {
        handler.post { this.addOverlay(activity) }
    }

    private fun addOverlay(activity: AppCompatActivity) {
        try {
            val root = activity.findViewById<View>(android.R.id.content) as? ViewGroup
                ?: return
            // An existing wrapper means the overlay is already shown, so a repeated show request
            // adds nothing.
            if (root.findViewById<View>(R.id.overlay_container) != null) {
                return
            }

            val overlayContainer = LayoutInflater.from(activity)
                .inflate(R.layout.layout_overlay, root, false)

            val containerParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // A top margin equal to the status bar height keeps the overlay below the status bar.
            containerParams.setMargins(0, root.statusBarHeight(), 0, 0)

            val containerWrapper = LinearLayout(activity).apply {
                id = R.id.overlay_container
                gravity = Gravity.TOP
                addView(overlayContainer)
            }

            root.addView(containerWrapper, containerParams)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }

    private fun scheduleRemove(activity: AppCompatActivity) {
        handler.post { this.removeOverlay(activity) }
    }

    private fun removeOverlay(activity: AppCompatActivity) {
        try {
            val root = activity.findViewById<View>(android.R.id.content) as? ViewGroup
                ?: return
            val overlay = root.findViewById<View>(R.id.overlay_container) ?: return
            root.removeView(overlay)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }
}
