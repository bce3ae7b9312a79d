/*
 * Shows a timed message overlay inside a ViewGroup. show() wraps the CustomToastContent in a
 * full-size LinearLayout marked with a fixed id, adds it, waits, then removes it and calls the
 * callback. The running job lives in the companion, so every instance shares it, and each new
 * show() cancels whichever toast was launched last. If a container with that id is already
 * present, show() copies the new text into it instead of adding a second one. A completion handler
 * removes the container when the job is cancelled.
 */
package app.messageview

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import app.ui.dp2px
import io.cyvenor.tada.driver.ui.custom.CustomToastContent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CustomToast(
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    val context: Context,
    private val viewGroup: ViewGroup,
    val view: CustomToastContent,
    val gravity: Int,
    private val backgroundColor: ToastBackground
) {

    companion object {

        /**
         * Last job launched by show() on any instance; replaced on each call after the previous
         * one is cancelled.
         */
        private var currentJob: Job? = null
        /**
         * Id that marks the container layout, so show() and the completion handler can find an
         * existing toast in viewGroup.
         */
        const val viewId = R.id.appToastContainer

        /**
         * Activity variant; forwards every argument unchanged to createForActivity, and the result
         * may be null.
         */
        fun make(
            lifecycleScope: LifecycleCoroutineScope,
            activity: Activity,
            text: CharSequence,
            duration: Long = 3L,
            gravity: Int = Gravity.CENTER,
            backgroundColor: ToastBackground = ToastBackground.TRANSPARENT,
            contentsMetadata: MessageViewMetadata? = null
        ): CustomToast? {
            return createForActivity(
                lifecycleScope,
                activity,
                text,
                duration,
                gravity,
                backgroundColor,
                contentsMetadata
            )
        }

        /**
         * Same as above, but targets the given ViewGroup through createForViewGroup.
         */
        fun make(
            lifecycleScope: LifecycleCoroutineScope,
            view: ViewGroup,
            text: CharSequence,
            duration: Long = 3L,
            gravity: Int = Gravity.CENTER,
            backgroundColor: ToastBackground = ToastBackground.TRANSPARENT,
            contentsMetadata: MessageViewMetadata? = null
        ): CustomToast? {
            return createForViewGroup(
                lifecycleScope,
                view,
                text,
                duration,
                gravity,
                backgroundColor,
                contentsMetadata
            )
        }
    }


    /**
     * Display time in seconds; show() multiplies it by 1000 for delay, so the default 3 gives 3000
     * ms.
     */
    var duration: Long = 3L

    /**
     * Copies only the non-null metadata fields onto the message view, while textAlign is applied
     * every time; nothing happens if the content has no messageView.
     */
    fun setMetadata(metadata: MessageViewMetadata) {
        view.messageView?.let { messageView ->
            metadata.textSize?.let {
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
            }
            metadata.textColor?.let {
                // textColor and background are converted with toInt() and used as resource ids.
                messageView.setTextColor(ContextCompat.getColor(context, it.toInt()))
            }
            metadata.background?.let {
                messageView.setBackgroundResource(it.toInt())
            }
            metadata.padding?.let {
                // Padding values are in dp and converted to pixels for each side.
                messageView.setPadding(
                    it.left.dp2px(context),
                    it.top.dp2px(context),
                    it.right.dp2px(context),
                    it.bottom.dp2px(context),
                )
            }
            messageView.textAlignment = metadata.textAlign.value
        }
    }

    fun setText(text: CharSequence) {
        view.messageView?.text = text
    }


    fun show(onFinished: (() -> Unit)? = null) {
        // Cancelling first means at most one show() job is tracked; the cancelled job's completion
        // handler removes its container.
        currentJob?.cancel()
        val job = lifecycleCoroutineScope.launch {
            val containerLayout = viewGroup.findViewById<LinearLayout>(viewId)
            // No container yet: build one that fills viewGroup, inset by the toast's top and
            // bottom margins.
            if (containerLayout == null) {
                val containerParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    setMargins(
                        0,
                        getToastTopMargin(context, viewGroup),
                        0,
                        getToastBottomMargin(context, viewGroup)
                    )
                }
                LinearLayout(context).apply {
                    id = viewId
                    // Qualified so it takes the toast's gravity rather than the LinearLayout's own
                    // gravity property inside apply.
                    gravity = this@CustomToast.gravity
                    setBackgroundColor(ContextCompat.getColor(context, backgroundColor.colorRes))
                    addView(view)
                }.also {
                    viewGroup.addView(it, containerParams)

                    // Wait for the toast to finish
                    delay(duration * 1000)

                    // Detaching the content before removing the container lets the same view be
                    // added again by a later show(), since a view that still has a parent cannot
                    // be added elsewhere.
                    it.removeView(view)
                    viewGroup.removeView(it)
                    onFinished?.invoke()
                }
            } else {
                (containerLayout.getChildAt(0) as? CustomToastContent)?.messageView?.apply {
                    text = view.messageView?.text
                }
                delay(duration * 1000)
                viewGroup.removeView(containerLayout)
                onFinished?.invoke()
            }
        }.also {
            currentJob = it
        }
        // Runs on every completion, but only cancellation, from a later show() or from the
        // lifecycle scope ending, cleans up here; a normal finish has already removed the views.
        job.invokeOnCompletion {
            if (it is CancellationException) {
                // Looks the container up by id instead of holding a reference, so it removes
                // whichever container is in viewGroup at that moment.
                viewGroup.findViewById<LinearLayout>(viewId)?.apply {
                    removeView(view)
                    viewGroup.removeView(this)
                    onFinished?.invoke()
                }
            }
        }
    }
}
