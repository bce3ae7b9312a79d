/*
 * Shows a warning message as an overlay inside a ViewGroup for a set number of seconds, timed by a
 * coroutine on the given lifecycle scope. One container, found by a fixed view id, holds the
 * message. If that container already exists, show copies the new text into it; otherwise show
 * wraps this toast's content in a full-size LinearLayout inset by the system bar margins. A job
 * shared in the companion lets each show cancel the timer of the previous one.
 */
package app.messageview

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleCoroutineScope
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.custom.CustomWarningToastContent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CustomWarningToast(
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    val context: Context,
    private val viewGroup: ViewGroup,
    val view: CustomWarningToastContent,
) {
    var gravity: Int = Gravity.CENTER

    fun setText(text: CharSequence) {
        view.messageView?.text = text
    }

    var duration: Long = 3L

    fun show() {
        job?.cancel()
        val launched = lifecycleCoroutineScope.launch {
            // When a container already exists, only the text of its first child is refreshed, and
            // this toast's own content view is never attached.
            viewGroup.findViewById<LinearLayout>(viewId)?.apply {
                val warningToastContent = getChildAt(0) as? CustomWarningToastContent
                warningToastContent?.messageView?.apply {
                    text = view.messageView?.text
                }
                // With the default duration of 3, the container stays up for 3000 ms.
                delay(duration * 1000) // duration is in seconds
                viewGroup.removeView(this)
            } ?: kotlin.run {
                // The container fills the group, inset by the status and navigation bar margins,
                // and places the content using the gravity set on this toast.
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
                params.setMargins(
                    0,
                    getToastTopMargin(context, viewGroup),
                    0,
                    getToastBottomMargin(context, viewGroup)
                )
                val linearLayout = LinearLayout(context).apply {
                    id = viewId
                    gravity = this@CustomWarningToast.gravity
                    addView(view)
                }
                viewGroup.addView(linearLayout, params)
                delay(duration * 1000) // duration is in seconds
                // The content is detached before the container is removed, because a view that
                // still has a parent cannot be added again by a later show call.
                linearLayout.removeView(view)
                viewGroup.removeView(linearLayout)
            }
        }
        job = launched
        // A cancelled toast never reaches its own removal step, so the container is removed here
        // unless a newer toast has taken it over.
        launched.invokeOnCompletion {
            if (it is CancellationException && job === launched) {
                viewGroup.findViewById<LinearLayout>(viewId)?.apply {
                    removeView(view)
                    viewGroup.removeView(this)
                }
            }
        }
    }

    companion object {
        /**
         * Fixed id used to find a warning container that is already in the group.
         */
        const val viewId = R.id.customWarningToastLayout

        // Shared by all warning toasts so a new one cancels the one still showing
        private var job: Job? = null

        /**
         * Both overloads return null when the content root or the inflated layout is not of the
         * expected type; call show on the result to display it.
         */
        fun make(
            lifecycleScope: LifecycleCoroutineScope,
            activity: Activity,
            text: CharSequence,
            duration: Long = 3L,
            gravity: Int = Gravity.CENTER
        ): CustomWarningToast? = createForActivity(lifecycleScope, activity, text, duration, gravity)

        fun make(
            lifecycleScope: LifecycleCoroutineScope,
            view: ViewGroup,
            text: CharSequence,
            duration: Long = 3L,
            gravity: Int = Gravity.CENTER
        ): CustomWarningToast? = createForViewGroup(lifecycleScope, view, text, duration, gravity)
    }
}
